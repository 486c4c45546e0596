/*
 * Reads and writes the app's own settings in the private file booster_settings. prefs is
 * package-private so that SharedPrefUtils works on the same file.
 */
package com.renrenor.global.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, in one preference file.
 */
public final class SharedPref {
    /**
     * Every accessor here and in SharedPrefUtils goes through this method, so the file name is set
     * in this one place.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("booster_settings", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        // The write goes through apply(), so it is visible at once in memory and saved to disk
        // later.
        prefs(context).edit().putInt(key, value).apply();
    }
}
