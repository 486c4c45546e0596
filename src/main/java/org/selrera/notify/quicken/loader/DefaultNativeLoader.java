/*
 * Process-wide native ad loader for the default scene. It pairs BaseNativeAdLoader with a fixed
 * placement id and with DefaultSceneConfig, which decides whether ads load and how requests are
 * built.
 */
package org.selrera.notify.quicken.loader;

import android.content.Context;

import org.selrera.notify.quicken.ad.AdConfig;
import org.selrera.notify.quicken.config.DefaultSceneConfig;

public class DefaultNativeLoader extends BaseNativeAdLoader {
    public static DefaultNativeLoader getInstance(Context context) {
        // Double-checked lazy creation. The instance keeps the context from the first call.
        if (instance == null) {
            synchronized(DefaultNativeLoader.class) {
                if (instance == null) {
                    instance = new DefaultNativeLoader(context);
                }
            }
        }

        return instance;
    }

    @Override
    public final String getPlacementId() {
        return "M-NotiModuleDefault-Native-0005";
    }

    @Override
    public final AdConfig getConfig() {
        return DefaultSceneConfig.getInstance(context);
    }

    /**
     * Reloads DefaultSceneConfig and then installs a new instance. Callers must fetch it again
     * through getInstance to use the new one.
     */
    public final void refresh() {
        DefaultSceneConfig.getInstance(context).reload(context);

        synchronized(DefaultNativeLoader.class) {
            instance = new DefaultNativeLoader(context);
        }
    }

    private static DefaultNativeLoader instance = null;

    private DefaultNativeLoader(Context context) {
        super(context);
    }
}
