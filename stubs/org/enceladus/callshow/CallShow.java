package org.enceladus.callshow;

import android.content.Context;

/**
 * Stand-in for the call-show SDK, which shows a screen after a phone call. It watches no calls; it
 * keeps what the app sets and a feature switch in its preferences.
 */
public final class CallShow {
    private static final String PREFS = "enceladus_callshow";
    private static final String KEY_ENABLED = "enabled";

    static Context context;
    static boolean defaultEnabled;

    public static CallShowCallback handler;
    public static Class<?> settingsActivity;

    /**
     * Keeps the context; defaultEnabled is the switch's value until one is stored.
     */
    public static void init(Context context, boolean defaultEnabled) {
        CallShow.context = context;
        CallShow.defaultEnabled = defaultEnabled;
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, defaultEnabled);
    }

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
