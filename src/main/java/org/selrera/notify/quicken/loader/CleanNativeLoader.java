/*
 * Process-wide native ad loader for the clean scene. It binds BaseNativeAdLoader to a fixed
 * placement id and to the same CleanSceneConfig used by the clean interstitial loader.
 */
package org.selrera.notify.quicken.loader;

import android.content.Context;

import org.selrera.notify.quicken.ad.AdConfig;
import org.selrera.notify.quicken.config.CleanSceneConfig;

/**
 * Single instance per process, created lazily on the first call.
 */
public class CleanNativeLoader extends BaseNativeAdLoader {
    public static CleanNativeLoader getInstance(Context context) {
        // Double-checked lazy creation. Later contexts are ignored once the instance exists.
        if (instance == null) {
            synchronized(CleanNativeLoader.class) {
                if (instance == null) {
                    instance = new CleanNativeLoader(context);
                }
            }
        }

        return instance;
    }

    @Override
    public final String getPlacementId() {
        return "M-NotiModuleClean-Native-0001";
    }

    @Override
    public final AdConfig getConfig() {
        return CleanSceneConfig.getInstance(context);
    }

    private static CleanNativeLoader instance = null;

    private CleanNativeLoader(Context context) {
        super(context);
    }

    /**
     * Reloads CleanSceneConfig and replaces the singleton. The previous instance keeps its stored
     * ad and listener until it is released.
     */
    public final void refresh() {
        CleanSceneConfig.getInstance(context).reload(context);

        synchronized(CleanNativeLoader.class) {
            instance = new CleanNativeLoader(context);
        }
    }
}
