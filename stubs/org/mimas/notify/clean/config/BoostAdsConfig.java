package org.mimas.notify.clean.config;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the notification-clean SDK's boost ad config: reload reads the named prop file anew.
 */
public final class BoostAdsConfig {
    static a_2 config;

    public static void reload(Context context, String fileName) {
        config = new a_2(context, fileName);
    }
}
