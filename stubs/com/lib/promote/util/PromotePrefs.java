package com.lib.promote.util;

import android.content.Context;

/**
 * Stand-in for the promote library's settings, kept in its SharedPreferences file "promote".
 */
public final class PromotePrefs {
    private static final String PREFS = "promote";

    private PromotePrefs() {
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
