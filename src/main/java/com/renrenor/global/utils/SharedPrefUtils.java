/*
 * Reads and writes long values, such as times, in the booster_settings file that SharedPref uses.
 */
package com.renrenor.global.utils;

import android.content.Context;

/**
 * Times kept in the app's settings file.
 */
public final class SharedPrefUtils {
    public static long getLong(Context context, String key, long defaultValue) {
        return SharedPref.prefs(context).getLong(key, defaultValue);
    }

    /**
     * Reading this key with SharedPref.getInt or getBoolean would throw ClassCastException,
     * because the value is stored as a long.
     */
    public static void putLong(Context context, String key, long value) {
        SharedPref.prefs(context).edit().putLong(key, value).apply();
    }
}
