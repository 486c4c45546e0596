package com.doit.aar.applock.utils;

import android.content.Context;

import com.doit.aar.applock.prefs.AppLockPrefs;

/**
 * Stand-in for the app-lock library's state: the app lock is on when its switch in the library's
 * settings is set, which it is not until switched on.
 */
public final class AppLockState {
    private AppLockState() {
    }

    public static boolean isEnabled(Context context) {
        return AppLockPrefs.getBoolean(context, "key_app_lock_enabled", false);
    }
}
