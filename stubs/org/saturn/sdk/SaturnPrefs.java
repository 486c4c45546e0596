package org.saturn.sdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's preferences: it reads the starkconfig_prefs file, which the app also
 * writes.
 */
public final class SaturnPrefs {
    private static final String PREFS = "starkconfig_prefs";

    /**
     * The stored value, or 0 when none is stored.
     */
    public static long getLong(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, 0L);
    }
}
