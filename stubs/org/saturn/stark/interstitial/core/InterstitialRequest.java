package org.saturn.stark.interstitial.core;

import org.saturn.stark.core.StarkInfoProvider;

/**
 * Stand-in for the ad SDK's interstitial request setup: it keeps the info provider the app hands
 * in.
 */
public final class InterstitialRequest {
    static StarkInfoProvider infoProvider;

    public static void setInfoProvider(StarkInfoProvider provider) {
        infoProvider = provider;
    }
}
