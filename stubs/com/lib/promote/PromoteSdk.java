package com.lib.promote;

import android.content.Context;

import com.lib.promote.util.PromotePrefs;

/**
 * Stand-in for the promote library's entry point: its first-run set-up is due until it was marked
 * shown, which is kept in the library's settings.
 */
public final class PromoteSdk {
    private static final String KEY_SHOWN = "promote_shown";

    private PromoteSdk() {
    }

    public static boolean shouldInit(Context context) {
        return !PromotePrefs.getBoolean(context, KEY_SHOWN, false);
    }

    public static void markShown(Context context) {
        PromotePrefs.setBoolean(context, KEY_SHOWN, true);
    }
}
