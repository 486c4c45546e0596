package org.homeplanet.sys;

import android.content.Context;

/**
 * Stand-in for the Homeplanet SDK's preference reader: it reads a key from the named shared
 * preferences file, answering the caller's default when the key is absent.
 */
public final class SysPrefs {
    private SysPrefs() {
    }

    public static String getString(Context context, String prefsName, String key, String defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
