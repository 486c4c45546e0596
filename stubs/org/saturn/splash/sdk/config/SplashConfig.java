/*
 * Copies each style, image and hook field of the builder into a matching final field of the
 * config, unchanged and unchecked.
 */
package org.saturn.splash.sdk.config;

import org.saturn.splash.sdk.report.SplashReporter;
import org.saturn.splash.sdk.report.SplashStatsListener;

/**
 * Stand-in for the splash SDK's config: it keeps the style, images and hooks set on its builder.
 */
public final class SplashConfig {
    public final int style;
    public final int logoRes;
    public final int welcomeNameRes;
    public final int adNameRes;
    public final SplashInfoProvider infoProvider;
    public final SplashStatsListener statsListener;
    public final SplashReporter reporter;

    public SplashConfig(Builder builder) {
        this.style = builder.style;
        this.logoRes = builder.logoRes;
        this.welcomeNameRes = builder.welcomeNameRes;
        this.adNameRes = builder.adNameRes;
        this.infoProvider = builder.infoProvider;
        this.statsListener = builder.statsListener;
        this.reporter = builder.reporter;
    }

    public static final class Builder {
        public int style;
        public int logoRes;
        public int welcomeNameRes;
        public int adNameRes;
        public SplashInfoProvider infoProvider;
        public SplashStatsListener statsListener;
        public SplashReporter reporter;
    }
}
