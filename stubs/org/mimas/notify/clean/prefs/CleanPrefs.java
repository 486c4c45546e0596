package org.mimas.notify.clean.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the notification-clean SDK's preferences, where its feature switch is kept; the
 * switch is on until turned off.
 */
public final class CleanPrefs {
    private static CleanPrefs instance;

    private final SharedPreferences prefs;

    private CleanPrefs(Context context) {
        this.prefs = context.getSharedPreferences("mimas_notify_clean", Context.MODE_PRIVATE);
    }

    public static synchronized CleanPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new CleanPrefs(context);
        }
        return instance;
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", true);
    }
}
