package org.guru.helper;

import android.content.Context;

import org.guru.update.model.bean.UpdateInfo;

/**
 * Stand-in for the update-check SDK's helpers. The update server is not rebuilt, so there is no
 * update to announce or download: both calls do nothing.
 */
public final class UpdateHelper {
    private UpdateHelper() {
    }

    public static void showNotification(Context context, UpdateInfo info, long delay, boolean isNew) {
    }

    public static void startDownload(Context context, UpdateInfo info) {
    }
}
