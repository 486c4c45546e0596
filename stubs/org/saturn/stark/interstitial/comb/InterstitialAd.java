package org.saturn.stark.interstitial.comb;

/**
 * Stand-in for the ad SDK's interstitial ad as the screens show it.
 */
public abstract class InterstitialAd {
    public abstract void show();
}
