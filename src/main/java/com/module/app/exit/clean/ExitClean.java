/*
 * Reports whether exit clean is switched on by reading one boolean from the exit-clean module's
 * own preference file.
 */
package com.module.app.exit.clean;

import android.content.Context;

import com.module.app.exit.clean.prefs.ExitCleanPrefs;

/**
 * The clean that runs when the user leaves an app.
 */
public final class ExitClean {
    /**
     * Whether it is switched on, as the exit-clean config last stored it.
     */
    public static boolean isEnabled(Context context) {
        // When the key has never been written, this returns false, so the feature is off until the
        // config turns it on.
        return ExitCleanPrefs.getBoolean(context, "sp_key_exit_clean_enable", false);
    }
}
