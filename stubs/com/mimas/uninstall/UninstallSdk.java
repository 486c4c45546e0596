package com.mimas.uninstall;

import android.content.Context;

import com.mimas.uninstall.config.UninstallConfig;

/**
 * Stand-in for the uninstall-clean SDK's entry point. It keeps the config it is set up with; its
 * on/off switch is kept in the SDK's SharedPreferences file "uninstall" and is on unless switched
 * off.
 */
public final class UninstallSdk {
    private static final String PREFS = "uninstall";
    private static final String KEY_ENABLED = "enabled";
    private static Context context;
    private static UninstallConfig config;

    private UninstallSdk() {
    }

    public static void init(Context ctx, UninstallConfig uninstallConfig) {
        context = ctx;
        config = uninstallConfig;
    }

    public static boolean isEnabled(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, true);
    }

    public static void setEnabled(Context ctx, boolean enabled) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
