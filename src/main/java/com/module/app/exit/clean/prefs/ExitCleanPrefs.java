/*
 * Reads and writes the exit-clean switches in the private preference file exit_clean_prefs, kept
 * apart from the app's other settings.
 */
package com.module.app.exit.clean.prefs;

import android.content.Context;

/**
 * The exit-clean module's switches, in its own preference file.
 */
public final class ExitCleanPrefs {
    private static final String PREFS = "exit_clean_prefs";

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getBoolean straight after sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
