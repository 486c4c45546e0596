/*
 * Reads and writes single values in one private preferences file named by PREF_NAME. The file is
 * looked up on every call, so callers need no stored handle.
 */
package org.solrirel.litebrowser.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The browser's values, all kept in one private preferences file.
 */
public final class PrefsUtil {
    private static final String PREF_NAME = "lite_browser_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getBoolean right after sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // Returns defaultValue when the key was never written.
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }
}
