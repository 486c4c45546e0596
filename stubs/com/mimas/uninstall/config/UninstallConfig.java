package com.mimas.uninstall.config;

import android.content.Context;

/**
 * Stand-in for the uninstall-clean SDK's config: the handler the app gives it, and a refresh of the
 * SDK's prop-file settings.
 */
public final class UninstallConfig {
    private final Handler handler;

    public UninstallConfig(Builder builder, byte unused) {
        this.handler = builder.handler;
    }

    /**
     * Reads the SDK's prop file again.
     */
    public static void refresh(Context context) {
        com.mimas.uninstall.a.a_2.a(context).reload(context);
    }

    /**
     * Collects the config's parts.
     */
    public static final class Builder {
        public Handler handler;
    }

    /**
     * The app's handler for the SDK's uninstall scene.
     */
    public interface Handler {
    }
}
