/*
 * Process-wide native ad loader for the recommend scene. It pairs BaseNativeAdLoader with a fixed
 * placement id and with RecommendSceneConfig, which controls whether ads load and how requests are
 * built.
 */
package org.selrera.notify.quicken.loader;

import android.content.Context;

import org.selrera.notify.quicken.ad.AdConfig;
import org.selrera.notify.quicken.config.RecommendSceneConfig;

public class RecommendNativeLoader extends BaseNativeAdLoader {
    public static RecommendNativeLoader getInstance(Context context) {
        // Double-checked lazy creation. Only the first caller's context is stored.
        if (instance == null) {
            synchronized(RecommendNativeLoader.class) {
                if (instance == null) {
                    instance = new RecommendNativeLoader(context);
                }
            }
        }

        return instance;
    }

    /**
     * Reloads RecommendSceneConfig and then swaps the singleton for a new object. Any ad held by
     * the old object stays with it.
     */
    public final void refresh() {
        RecommendSceneConfig.getInstance(context).reload(context);

        synchronized(RecommendNativeLoader.class) {
            instance = new RecommendNativeLoader(context);
        }
    }

    @Override
    public final String getPlacementId() {
        return "M-NotiModuleRecommend-Native-0006";
    }

    @Override
    public final AdConfig getConfig() {
        return RecommendSceneConfig.getInstance(context);
    }

    private static String TAG2 = "RecommendAdLoader";

    private static RecommendNativeLoader instance = null;

    private RecommendNativeLoader(Context context) {
        super(context);
    }
}
