/*
 * Process-wide interstitial loader for the clean scene. It binds BaseInterstitialAdLoader to a
 * fixed placement id and to CleanSceneConfig.
 */
package org.selrera.notify.quicken.loader;

import android.content.Context;

import org.selrera.notify.quicken.ad.InterstitialAdConfig;
import org.selrera.notify.quicken.config.CleanSceneConfig;

public class CleanInterstitialLoader extends BaseInterstitialAdLoader {
    public static CleanInterstitialLoader getInstance(Context context) {
        // Double-checked lazy creation. The context from the first call is kept for the life of
        // the instance.
        if (instance == null) {
            synchronized(CleanInterstitialLoader.class) {
                if (instance == null) {
                    instance = new CleanInterstitialLoader(context);
                }
            }
        }

        return instance;
    }

    /**
     * Reloads the clean scene config and then swaps in a fresh instance. The old object keeps its
     * own ad and loader, and anyone holding a reference to it keeps using it.
     */
    public final void refresh() {
        CleanSceneConfig.getInstance(context).reload(context);

        synchronized(CleanInterstitialLoader.class) {
            instance = new CleanInterstitialLoader(context);
        }
    }

    private static CleanInterstitialLoader instance = null;

    private CleanInterstitialLoader(Context context) {
        super(context);
    }

    @Override
    public final String getPlacementId() {
        return "M-NotiModuleClean-Inter-0002";
    }

    @Override
    public final InterstitialAdConfig getConfig() {
        return CleanSceneConfig.getInstance(context);
    }
}
