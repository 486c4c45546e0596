/*
 * Callback that receives a native ad, either from the stored copy or from a finished fetch.
 */
package org.selrera.notify.quicken.loader;

import org.saturn.stark.nativeads.NativeAd;

public interface NativeAdListener {
    void onAdLoaded(NativeAd nativeAd);
}
