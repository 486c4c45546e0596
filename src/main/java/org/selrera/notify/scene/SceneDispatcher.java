/*
 * Routes a configuration file name to the reloads that depend on it. dispatchScene compares the
 * name against fixed file names. Scene files reload their config and replace the matching native
 * and interstitial loader singletons through refresh, while the notify, clean-ads and boost-ads
 * files reload only their own configs. The class also holds the static SceneHandler that
 * SceneHandlerAdapter forwards to.
 */
package org.selrera.notify.scene;

import android.content.Context;
import android.text.TextUtils;

import org.mimas.notify.clean.config.BoostAdsConfig;
import org.mimas.notify.clean.config.CleanAdsConfig;
import org.selrera.notify.quicken.config.NotifyConfig;
import org.selrera.notify.quicken.loader.CleanInterstitialLoader;
import org.selrera.notify.quicken.loader.CleanNativeLoader;
import org.selrera.notify.quicken.loader.DefaultNativeLoader;
import org.selrera.notify.quicken.loader.RecommendNativeLoader;
import org.selrera.notify.quicken.loader.TimeInterstitialLoader;
import org.selrera.notify.quicken.loader.TimeNativeLoader;

public final class SceneDispatcher {
    /**
     * Must be set before SceneHandlerAdapter is used, because the adapter reads it with no null
     * check.
     */
    public static SceneHandler sceneHandler;

    public static void dispatchScene(Context context, String fileName) {
        // TextUtils.equals accepts null, so a null name matches nothing. The names are all
        // distinct, so at most one branch runs per call.
        if (TextUtils.equals("notify_scene_clean.prop", fileName)) {
            // Calling getInstance before refresh creates the singleton if it is absent. Each of
            // the two refresh calls reloads CleanSceneConfig, so that config is reloaded twice.
            CleanNativeLoader.getInstance(context).refresh();
            CleanInterstitialLoader.getInstance(context).refresh();
        }

        if (TextUtils.equals("notify_scene_time.prop", fileName)) {
            // As with the clean scene, TimeSceneConfig is reloaded once by each refresh.
            TimeNativeLoader.getInstance(context).refresh();
            TimeInterstitialLoader.getInstance(context).refresh();
        }

        if (TextUtils.equals("notify_scene_default.prop", fileName)) {
            DefaultNativeLoader.getInstance(context).refresh();
        }

        if (TextUtils.equals("notify_recommend.prop", fileName)) {
            RecommendNativeLoader.getInstance(context).refresh();
        }

        if (TextUtils.equals("notify_config.prop", fileName)) {
            NotifyConfig.getInstance(context).reload(context);
        }

        if (TextUtils.equals("notify_clean_ads.prop", fileName)) {
            CleanAdsConfig.reload(context);
        }

        if (TextUtils.equals("notify_boost_ads.prop", fileName)) {
            // This is the only reload that is passed the file name.
            BoostAdsConfig.reload(context, fileName);
        }
    }
}
