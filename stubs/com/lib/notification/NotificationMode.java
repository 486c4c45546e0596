package com.lib.notification;

import android.content.Context;

/**
 * Stand-in for the notification library's mode switch. The mode (1 normal, 2 game blocking) is
 * kept in the library's SharedPreferences.
 */
public final class NotificationMode {
    static final String PREFS = "notification_lib";
    private static final String KEY_MODE = "mode";

    private NotificationMode() {
    }

    public static void setMode(Context context, int mode) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_MODE, mode).apply();
    }

    public static int getMode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_MODE, 1);
    }
}
