package org.saturn.stark.interstitial.comb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's interstitial loader. No ad network is reached: every load answers, on
 * the main looper, that there is no fill.
 */
public final class InterstitialAdLoader {
    public interface LoadListener {
        void onAdLoaded(InterstitialAdWrapper ad);
        void onAdFailed(String error);
    }

    public boolean isLoading;
    public LoadListener listener;

    public InterstitialAdLoader(Context context, InterstitialAdRequest request, String placementId) {
    }

    public void load(InterstitialAdRequest request) {
        isLoading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                isLoading = false;
                if (listener != null) {
                    listener.onAdFailed("no fill");
                }
            }
        });
    }
}
