package com.lib.notification;

import android.content.Context;

/**
 * Stand-in for the notification library's feature switches, read from its SharedPreferences.
 * Both features are off unless they were switched on.
 */
public final class NotificationFeatures {
    private NotificationFeatures() {
    }

    public static boolean isCleanerEnabled(Context context) {
        return context.getSharedPreferences(NotificationMode.PREFS, Context.MODE_PRIVATE)
                .getBoolean("cleaner_enabled", false);
    }

    public static boolean isGuardEnabled(Context context) {
        return context.getSharedPreferences(NotificationMode.PREFS, Context.MODE_PRIVATE)
                .getBoolean("guard_enabled", false);
    }
}
