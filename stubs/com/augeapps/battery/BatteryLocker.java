package com.augeapps.battery;

import android.content.Context;

/**
 * Stand-in for the smart (battery) locker library's on/off switch, kept in its SharedPreferences
 * file "battery_locker". The locker is off unless it was switched on.
 */
public final class BatteryLocker {
    private static final String PREFS = "battery_locker";
    private static final String KEY_ENABLED = "enabled";

    private BatteryLocker() {
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
