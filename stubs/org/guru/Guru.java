package org.guru;

import org.guru.core.GuruCore;
import org.guru.core.GuruLibOperator;

/**
 * Stand-in for the update-check SDK's entry point: it holds the config, the app's operator and the
 * SDK's core state.
 */
public final class Guru {
    private static final Guru INSTANCE = new Guru();
    private volatile GuruConfig config;
    public volatile GuruLibOperator operator;
    public final GuruCore core = new GuruCore();

    private Guru() {
    }

    public static Guru getInstance() {
        return INSTANCE;
    }

    public static void setConfig(GuruConfig config) {
        INSTANCE.config = config;
    }

    /**
     * The config last set, or null.
     */
    public GuruConfig getConfig() {
        return config;
    }
}
