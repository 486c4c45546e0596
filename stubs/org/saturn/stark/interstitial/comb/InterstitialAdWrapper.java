package org.saturn.stark.interstitial.comb;

/**
 * Stand-in for the ad SDK's loaded interstitial. The stand-in loader never fills, so none is made.
 */
public abstract class InterstitialAdWrapper extends InterstitialAd {
    public Object adListener;

    public abstract boolean isDestroyed();
    public abstract boolean isExpired();
    public abstract boolean isShown();
    public abstract void destroy();
}
