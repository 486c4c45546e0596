package com.lib.ads;

/**
 * Stand-in for the ad library's callback: told when an ad shows and when it is closed.
 */
public interface AdCallback {
    void onAdShown();

    /**
     * Called when the ad is closed; toFinish says whether the screen should then close.
     */
    void onAdClosed(boolean toFinish);
}
