package com.doit.aar.applock.track;

import android.content.Context;

/**
 * Stand-in for the app-lock library's tracker. It keeps the context and the screens it is set up
 * with and tracks nothing.
 */
public final class AppLockTracker {
    public static AppLockTracker instance;

    private final Context context;
    private final Config config;

    public AppLockTracker(Context context, Config config, byte unused) {
        this.context = context;
        this.config = config;
    }

    /**
     * The screens the app lock opens.
     */
    public static final class Config {
        public Class<?> lockActivity;
        public Class<?> guideActivity;
        public Class<?> homeActivity;

        public static Config create() {
            return new Config();
        }
    }
}
