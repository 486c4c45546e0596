package org.saturn.module;

import android.content.Context;

/**
 * Stand-in for the SDK's module registry: which of its modules are built into the app, so that
 * their prop files are reloaded when updated. This build has the notification ads and call show
 * modules; it has no clearance module and no default one.
 */
public final class ModuleConfig {
    private static ModuleConfig instance;

    final Context context;

    public boolean clearanceEnabled;
    public boolean notifyAdsEnabled = true;
    public boolean callShowEnabled = true;
    public boolean defaultEnabled;

    private ModuleConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ModuleConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ModuleConfig(context);
        }
        return instance;
    }
}
