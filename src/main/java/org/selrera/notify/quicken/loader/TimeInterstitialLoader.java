/*
 * Process-wide interstitial loader for the time scene. It binds BaseInterstitialAdLoader to a
 * fixed placement id and to TimeSceneConfig, which the time native loader also reads.
 */
package org.selrera.notify.quicken.loader;

import android.content.Context;

import org.selrera.notify.quicken.ad.InterstitialAdConfig;
import org.selrera.notify.quicken.config.TimeSceneConfig;

public class TimeInterstitialLoader extends BaseInterstitialAdLoader {
    public static TimeInterstitialLoader getInstance(Context context) {
        // Double-checked lazy creation. The first context passed in is the one kept.
        if (instance == null) {
            synchronized(TimeInterstitialLoader.class) {
                if (instance == null) {
                    instance = new TimeInterstitialLoader(context);
                }
            }
        }

        return instance;
    }

    /**
     * Reloads TimeSceneConfig and then replaces the singleton. The old instance retains its cached
     * ad, so references to it are not redirected.
     */
    public final void refresh() {
        TimeSceneConfig.getInstance(context).reload(context);

        synchronized(TimeInterstitialLoader.class) {
            instance = new TimeInterstitialLoader(context);
        }
    }

    private static TimeInterstitialLoader instance = null;

    private TimeInterstitialLoader(Context context) {
        super(context);
    }

    @Override
    public final String getPlacementId() {
        return "M-NotiModuleTime-Inter-0004";
    }

    @Override
    public final InterstitialAdConfig getConfig() {
        return TimeSceneConfig.getInstance(context);
    }
}
