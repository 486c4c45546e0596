/*
 * Keeps at most one interstitial ad per subclass instance and starts a fetch only when no usable
 * ad is held and no fetch is running. startLoad builds a request from the subclass's
 * InterstitialAdConfig and creates an InterstitialAdLoader for the subclass's placement. Its load
 * listener stores a successful result in interstitialAd, which getCachedAd hands out until the ad
 * is destroyed, expired or shown. Subclasses supply only getPlacementId and getConfig, and release
 * removes a spent ad from the shared InterstitialAdCache.
 */
package org.selrera.notify.quicken.loader;

import android.content.Context;
import android.util.Log;

import org.saturn.stark.interstitial.comb.InterstitialAdLoader;
import org.saturn.stark.interstitial.comb.InterstitialAdOptions;
import org.saturn.stark.interstitial.comb.InterstitialAdRequest;
import org.saturn.stark.interstitial.comb.InterstitialAdWrapper;
import org.saturn.stark.interstitial.comb.cache.InterstitialAdCache;
import org.selrera.notify.quicken.ad.InterstitialAdConfig;
import org.selrera.notify.quicken.ad.InterstitialAdManager;

public abstract class BaseInterstitialAdLoader implements InterstitialAdManager {
    public BaseInterstitialAdLoader(Context context) {
        this.context = context;
    }

    protected Context context = null;
    /**
     * The last ad delivered by the load listener. Only a non-null result replaces it, so a failed
     * load keeps the previous ad.
     */
    protected InterstitialAdWrapper interstitialAd = null;

    /**
     * The loader from the latest fetch. Its isLoading flag keeps a second fetch from starting
     * while one is still running.
     */
    protected InterstitialAdLoader interstitialLoader = null;

    protected static String TAG = "BaseInterstitialAdLoader";
    /**
     * Gates every log call in this class. It is static, so one flag covers all subclasses, and it
     * is false unless changed.
     */
    protected static boolean DEBUG = false;

    @Override
    public final InterstitialAdWrapper getCachedAd() {
        // Returns the ad only while it is usable. For example, an ad that has been shown yields
        // null even though the field still holds it.
        return !(interstitialAd == null || interstitialAd.isDestroyed() || interstitialAd.isExpired() || interstitialAd.isShown()) ? interstitialAd : null;
    }

    @Override
    public final void startLoad() {
        // The enabled flag is checked first, so a disabled scene neither logs nor loads.
        if (!getConfig().isInterstitialAdEnabled()) {
            return;
        }

        if (DEBUG) {
            Log.i(TAG, "Interstitialop--startLoad");
        }

        // A usable cached ad means there is nothing to load.
        if (interstitialAd != null && !interstitialAd.isExpired() && !interstitialAd.isDestroyed() && !interstitialAd.isShown()) {
            if (DEBUG) {
                Log.d(TAG, "Interstitialop--Cached interstitialAdWrapper");
            }
        } else if (!(interstitialLoader == null || !interstitialLoader.isLoading)) {
            if (DEBUG) {
                Log.d(TAG, "Interstitialop--is Loading interstitialAdWrapper");
            }
        } else {
            InterstitialAdConfig config = getConfig();
            InterstitialAdRequest request;
            // With no config, the loader is built with a null request and gets only the context
            // and placement.
            if (config == null) {
                request = null;
            } else {
                long timeout = config.getInterstitialAdTimeoutMillis();
                String source = config.getInterstitialAdSourceStrategy();
                String tag = config.getInterstitialAdExpiredStrategy();
                // The click strategy and the click source are combined into a single option pair
                // on the request options.
                int optionType = config.getInterstitialAdClickStrategy();
                String optionValue = config.getInterstitialAdClickSource();
                InterstitialAdRequest.Builder builder = new InterstitialAdRequest.Builder();
                builder.options = new InterstitialAdOptions.Builder().setOption(optionType, optionValue).build();
                builder.tag = tag;
                request = builder.setSource(source, timeout).build();
            }
            // Each fetch gets a new loader that replaces the old one, so the isLoading test above
            // only ever sees the latest fetch.
            interstitialLoader =
                    new InterstitialAdLoader(context, request, getPlacementId());
            interstitialLoader.listener = new InterstitialAdLoader.LoadListener() {
                @Override
                public final void onAdLoaded(InterstitialAdWrapper adWrapper) {
                    // A null result leaves any earlier ad in place.
                    if (adWrapper != null) {
                        interstitialAd = adWrapper;
                    }
                    if (DEBUG) {
                        Log.i(TAG, "Interstitialop--onAdLoaded: ");
                    }
                }

                @Override
                public final void onAdFailed(String error) {
                    if (DEBUG) {
                        Log.i(TAG, "Interstitialop--onAdFailed: " + error);
                    }

                }
            };

            // The fetch starts only after the listener has been attached.
            interstitialLoader.load(null);
        }
    }

    @Override
    public final void release() {
        // Cleans up only an ad that is no longer usable (expired, destroyed or shown). A usable
        // cached ad survives release and can still be returned by getCachedAd.
        if (!(interstitialAd == null || !(interstitialAd.isExpired() || interstitialAd.isDestroyed() || interstitialAd.isShown()))) {
            // Removes the ad from the shared cache under this placement, then drops its listener,
            // then destroys it.
            InterstitialAdCache.getInstance().remove(getPlacementId(), interstitialAd);
            interstitialAd.adListener = null;
            interstitialAd.destroy();
        }
    }
}
