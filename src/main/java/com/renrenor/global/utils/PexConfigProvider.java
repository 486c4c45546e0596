/*
 * Reads long values from a named private preference file, the same files PrefsHelper writes.
 */
package com.renrenor.global.utils;

import android.content.Context;

/**
 * Reads the values that PrefsHelper keeps in a named preference file.
 */
public final class PexConfigProvider {
    public static long getLong(Context context, String key, String fileName, long defaultValue) {
        // Reads the same named file that PrefsHelper.putLong writes to, so both sides must use the
        // same key and file name.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }
}
