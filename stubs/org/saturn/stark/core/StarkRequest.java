package org.saturn.stark.core;

/**
 * Stand-in for the ad SDK's native ad request setup: it keeps the info provider the app hands in.
 */
public final class StarkRequest {
    static StarkInfoProvider infoProvider;

    public static void setInfoProvider(StarkInfoProvider provider) {
        infoProvider = provider;
    }
}
