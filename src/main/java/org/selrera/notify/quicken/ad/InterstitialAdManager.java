package org.selrera.notify.quicken.ad;

import org.saturn.stark.interstitial.comb.InterstitialAd;

/**
 * Exposes the placement id and an InterstitialAdConfig alongside startLoad and getCachedAd.
 */
public interface InterstitialAdManager {

    InterstitialAd getCachedAd();

    void startLoad();

    void release();

    String getPlacementId();
    InterstitialAdConfig getConfig();
}
