package org.selrera.notify.quicken.ad;

import org.saturn.stark.nativeads.NativeAd;
import org.selrera.notify.quicken.loader.NativeAdListener;

/**
 * Unlike InterstitialAdManager, this takes a NativeAdListener when it loads.
 */
public interface NativeAdManager {
    NativeAd getNativeAd();
    String getPlacementId();
    void release();
    AdConfig getConfig();
    void loadAd(NativeAdListener adListener);
}
