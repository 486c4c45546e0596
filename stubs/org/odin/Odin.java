package org.odin;

import android.content.Context;

/**
 * Stand-in for the Odin SDK's entry point. It keeps the context and the config provider class it
 * is given; nothing is fetched or sent.
 */
public final class Odin {
    private static Context context;
    private static Class<? extends OdinConfig> configProvider;

    private Odin() {
    }

    public static void init(Context context) {
        Odin.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Keeps the class the SDK would create to read its settings.
     */
    public static void setConfigProvider(Context context, Class<? extends OdinConfig> providerClass) {
        configProvider = providerClass;
    }
}
