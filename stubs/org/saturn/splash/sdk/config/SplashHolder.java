package org.saturn.splash.sdk.config;

/**
 * Stand-in for the splash SDK's holder of the config the app sets.
 */
public final class SplashHolder {
    public static SplashConfig config;
}
