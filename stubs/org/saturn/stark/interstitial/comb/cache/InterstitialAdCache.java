package org.saturn.stark.interstitial.comb.cache;

import org.saturn.stark.interstitial.comb.InterstitialAdWrapper;

/**
 * Stand-in for the ad SDK's cache of loaded interstitials. The stand-in loader never fills, so the
 * cache holds nothing and removing finds nothing.
 */
public final class InterstitialAdCache {
    private static final InterstitialAdCache INSTANCE = new InterstitialAdCache();

    public static InterstitialAdCache getInstance() {
        return INSTANCE;
    }

    public void remove(String placementId, InterstitialAdWrapper ad) {
    }
}
