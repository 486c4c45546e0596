/*
 * Process-wide native ad loader for the time scene. It binds BaseNativeAdLoader to a fixed
 * placement id and to TimeSceneConfig.
 */
package org.selrera.notify.quicken.loader;

import android.content.Context;

import org.selrera.notify.quicken.ad.AdConfig;
import org.selrera.notify.quicken.config.TimeSceneConfig;

public class TimeNativeLoader extends BaseNativeAdLoader {
    public static TimeNativeLoader getInstance(Context context) {
        // Double-checked lazy creation. The context from the first call is retained.
        if (instance == null) {
            synchronized(TimeNativeLoader.class) {
                if (instance == null) {
                    instance = new TimeNativeLoader(context);
                }
            }
        }

        return instance;
    }

    @Override
    public final String getPlacementId() {
        return "M-NotiModuleTime-Native-0003";
    }

    @Override
    public final AdConfig getConfig() {
        return TimeSceneConfig.getInstance(context);
    }

    private static TimeNativeLoader instance = null;

    private TimeNativeLoader(Context context) {
        super(context);
    }

    /**
     * Reloads TimeSceneConfig and then installs a new instance. The replaced one keeps its own ad
     * and loader state.
     */
    public final void refresh() {
        TimeSceneConfig.getInstance(context).reload(context);

        synchronized(TimeNativeLoader.class) {
            instance = new TimeNativeLoader(context);
        }
    }
}
