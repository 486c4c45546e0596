/*
 * Keeps one native ad per subclass instance, fetches a new one when the stored ad is missing,
 * shown or expired, and reports ads to a single NativeAdListener. loadAd records the caller's
 * listener and then does one of three things: it returns the stored ad at once, skips while the
 * controller is loading, or builds a NativeAdLoader from the subclass's AdConfig and placement.
 * The load callback stores the ad and notifies whichever listener is current at that moment.
 * release tears down the loader, disposes a spent ad and forgets the listener.
 */
package org.selrera.notify.quicken.loader;

import android.content.Context;
import android.util.Log;

import org.saturn.stark.nativeads.NativeAd;
import org.saturn.stark.nativeads.NativeAdLoader;
import org.saturn.stark.nativeads.NativeErrorCode;
import org.saturn.stark.nativeads.NativeRequestParams;
import org.saturn.stark.nativeads.listener.NativeAdLoadListener;
import org.selrera.notify.quicken.ad.AdConfig;
import org.selrera.notify.quicken.ad.NativeAdManager;

public abstract class BaseNativeAdLoader implements NativeAdManager {
    public BaseNativeAdLoader(Context context) {
        this.context = context;
    }

    protected Context context = null;
    /**
     * Replaced on every loadAd call, so only the most recent caller hears about a completed fetch.
     */
    protected NativeAdListener listener = null;
    protected NativeAdLoader nativeLoader = null;
    /**
     * The last ad from a successful load. release clears it only when the ad is spent.
     */
    protected NativeAd nativeAd = null;

    protected static String TAG = "BaseNativeAdLoader";
    protected static boolean DEBUG = false;

    public final void reload() {
        // Passes a null listener. Because loadAd overwrites the field, any earlier listener stops
        // hearing about later results.
        loadAd(null);
    }

    @Override
    public final NativeAd getNativeAd() {
        // Usable means non-null, not expired and not shown. Unlike the interstitial check, there
        // is no destroyed test.
        return !(nativeAd == null || nativeAd.isExpired() || nativeAd.isShown()) ? nativeAd : null;
    }

    @Override
    public final void loadAd(NativeAdListener adListener) {
        // Assigned before the enabled check, so even a disabled scene replaces the previous
        // listener.
        listener = adListener;

        if (!getConfig().isAdEnabled()) {
            return;
        }

        if (DEBUG) {
            Log.i(TAG, "adop --startLoad");
        }

        if (nativeAd != null && !nativeAd.isShown() && !nativeAd.isExpired()) {
            if (DEBUG) {
                Log.i(TAG, "adop --AD available ");
            }

            // A usable stored ad is delivered synchronously, with no fetch.
            if (listener != null) {
                listener.onAdLoaded(nativeAd);
            }
        } else if (nativeLoader != null && nativeLoader.controller.isLoading()) {
            if (DEBUG) {
                Log.i(TAG, "adop --Is loading or is not over interval.");
            }
        } else {
            String placementId = getPlacementId();
            AdConfig config = getConfig();
            NativeAdLoader.Builder loaderBuilder;
            // The loader is built on the application context, not on the caller's context.
            if (context != null && config != null) {
                Context applicationContext = context.getApplicationContext();
                // The config's waiting time becomes the request's expire time. Icons and images
                // are always prefetched, and media only when the request-type flag is set.
                long expireTime = config.getAdWaitingMillis();
                long sourceTimeout = config.getAdTimeoutMillis();
                boolean prefetchMedia = config.isAdRequestTypeEnabled();
                String source = config.getAdSourceStrategy();
                String tag = config.getAdExpiredStrategy();
                NativeAdLoader.Builder builder = new NativeAdLoader.Builder(applicationContext,
                        placementId).setSource(source, sourceTimeout);
                NativeRequestParams.Builder paramsBuilder = new NativeRequestParams.Builder();
                paramsBuilder.prefetchIcon = true;
                paramsBuilder.prefetchImage = true;
                paramsBuilder.prefetchMedia = prefetchMedia;
                paramsBuilder.expireTime = expireTime;
                loaderBuilder = builder.setRequestParams(paramsBuilder.setTag(tag).build());
            } else {
                loaderBuilder = null;
            }
            nativeLoader = loaderBuilder.build();
            nativeLoader.setLoadListener(new NativeAdLoadListener() {
                @Override
                public final void onNativeLoad(NativeAd nativeAdInternal) {
                    if (DEBUG) {
                        Log.d(TAG, "adop --onNativeLoad");
                    }

                    // A null ad is routed to onNativeFail as a no-fill error, which only logs.
                    if (nativeAdInternal != null) {
                        nativeAd = nativeAdInternal;

                        if (listener != null) {
                            listener.onAdLoaded(nativeAdInternal);
                        }
                    } else {
                        onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
                    }
                }

                @Override
                public final void onNativeFail(NativeErrorCode error) {
                    if (DEBUG) {
                        Log.d(TAG, "adop --onNativeFail = " + error);
                    }
                }
            });
            // The fetch starts only after the listener has been attached.
            nativeLoader.controller.load();
        }
    }

    @Override
    public final void release() {
        // The load listener is removed before the controller is destroyed, so the callbacks above
        // are detached first.
        if (nativeLoader != null) {
            nativeLoader.setLoadListener(null);
            nativeLoader.controller.destroy();
        }
        // Only a spent ad (shown or expired) is unbound from its view, stripped of its event
        // listener, destroyed and cleared. A usable ad is kept for the next loadAd.
        if (!(nativeAd == null || !(nativeAd.isShown() || nativeAd.isExpired()))) {
            nativeAd.attachView(null);
            nativeAd.setEventListener(null);
            nativeAd.destroy();
            nativeAd = null;
        }

        // The listener is dropped whichever branch ran above.
        listener = null;
    }
}
