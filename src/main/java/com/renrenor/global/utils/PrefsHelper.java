/*
 * Reads and writes typed values in any named private preference file. Each call looks the file up
 * by name, so callers choose the file per call and must pass the same name for reads and writes.
 */
package com.renrenor.global.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in a named preference file of the app.
 */
public final class PrefsHelper {
    /**
     * Android keeps one SharedPreferences object per file name, so repeated lookups here share
     * that object's in-memory state.
     */
    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, String fileName, boolean value) {
        // apply() makes the value visible at once in memory and writes it to disk in the
        // background.
        prefs(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, String fileName, boolean defaultValue) {
        return prefs(context, fileName).getBoolean(key, defaultValue);
    }

    public static void putInt(Context context, String key, String fileName, int value) {
        prefs(context, fileName).edit().putInt(key, value).apply();
    }

    /**
     * Reading a key with a different type than it was written with throws ClassCastException, so
     * keep each key to one type.
     */
    public static int getInt(Context context, String key, String fileName, int defaultValue) {
        return prefs(context, fileName).getInt(key, defaultValue);
    }

    public static void putLong(Context context, String key, String fileName, long value) {
        prefs(context, fileName).edit().putLong(key, value).apply();
    }
}
