package org.selrera.notify.quicken.ad;

/**
 * Exposes the placement id and an InterstitialAdConfig alongside load and getAd.
 */
public interface InterstitialAdManager {

    org.saturn.stark.interstitial.comb.c_2 getAd();

    void load();

    String getPlacementId();
    InterstitialAdConfig getConfig();
}
