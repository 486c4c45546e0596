package org.mimas.notify;

import android.content.Context;

/**
 * Stand-in for the notification ads SDK's feature switch, kept in its preferences file.
 */
public final class NotifySwitch {
    private static final String PREFS = "mimas_notify";
    private static final String KEY_ENABLED = "enabled";

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
