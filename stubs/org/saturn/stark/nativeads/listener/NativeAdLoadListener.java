package org.saturn.stark.nativeads.listener;

import org.saturn.stark.nativeads.NativeAd;
import org.saturn.stark.nativeads.NativeErrorCode;

/**
 * Stand-in for the ad SDK's load callback.
 */
public interface NativeAdLoadListener {
    void onNativeLoad(NativeAd ad);
    void onNativeFail(NativeErrorCode error);
}
