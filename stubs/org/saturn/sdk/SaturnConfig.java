package org.saturn.sdk;

/**
 * Stand-in for the ad SDK's config, built from a builder; it keeps the ad unit config it is given.
 */
public final class SaturnConfig {
    public final Object adConfig;

    public SaturnConfig(Builder builder, byte unused) {
        this.adConfig = builder.adConfig;
    }

    public static final class Builder {
        /** The app's ad unit config. */
        public Object adConfig;
    }
}
