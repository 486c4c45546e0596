package org.selrera.notify.quicken.ad;

import org.selrera.notify.quicken.loader.NativeAdListener;

/**
 * Unlike InterstitialAdManager, this has destroy() and takes a NativeAdListener.
 */
public interface NativeAdManager {
    org.saturn.stark.nativeads.e_2 getNativeAd();
    String getPlacementId();
    void destroy();
    AdConfig getConfig();
    void setAdListener(NativeAdListener adListener);
}
