package org.mimas.notify.clean.config;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the notification-clean SDK's ad config: reload reads notify_clean_ads.prop anew.
 */
public final class CleanAdsConfig {
    static a_2 config;

    public static void reload(Context context) {
        config = new a_2(context, "notify_clean_ads.prop");
    }
}
