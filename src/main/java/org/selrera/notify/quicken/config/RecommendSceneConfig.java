/*
 * Supplies the recommendation ad settings in notify_recommend.prop, through the ad config
 * interface only. Only the enable switch, the source strategy and the timeout come from the file
 * through the decoder. The waiting time is fixed at 5000 ms, the request type is always off, and
 * the click and expired strategies are null.
 */
package org.selrera.notify.quicken.config;

import android.content.Context;
import org.selrera.notify.quicken.ad.AdConfig;

/**
 * 加载推荐广告配置，prop配置文件 notify_recommend.prop
 * @see PrefConfig
 */
public class RecommendSceneConfig extends PrefConfig implements AdConfig {
    private static volatile RecommendSceneConfig instance;
    private RecommendSceneConfig(Context context) {
        super(context, "notify_recommend.prop");
    }

    /**
     * Double-checked lazy creation; the first caller's Context is kept until reload swaps the
     * object.
     */
    public static RecommendSceneConfig getInstance(Context context){
        if(instance == null){
            synchronized(RecommendSceneConfig.class){
                if(instance == null){
                    instance = new RecommendSceneConfig(context);
                }
            }
        }

        return instance;
    }

    @Override
    public final void reload(Context context) {
        synchronized(RecommendSceneConfig.class){
            // The shared instance is replaced under the class lock, and references already held
            // keep the old values.
            instance = new RecommendSceneConfig(context.getApplicationContext());
        }
    }

    /**
     * 是否开启广告
     */
    @Override
    public final boolean isAdEnabled() {
        int enable = getInt("notify.recommend.ad.enable", 1);
        return valueDecoder.a(context, "mPjbPKf", enable) == 1;
    }

    /**
     * 广告源策略
     */
    @Override
    public final String getAdSourceStrategy() {
        String adSourceStrategy = getStringOrDefault("notify.recommend.ad.source.strategy", "");
        return valueDecoder.a(context, "pHon5zO", adSourceStrategy);
    }


    @Override
    public final long getAdWaitingMillis() {
        return 5000L;
    }

    @Override
    public final long getAdTimeoutMillis() {
        long timeoutMillis = getLong("notify.recommend.ad.timeout.second", 20);
        // Seconds are multiplied by 1000, so the default 20 gives 20000 ms.
        return valueDecoder.a(context, "u1IuEb", timeoutMillis) * 1000;
    }

    @Override
    public final boolean isAdRequestTypeEnabled() {
        return false;
    }

    @Override
    public final String getAdClickStrategy() {
        // Returns null rather than a string, so code reading this through AdConfig has to accept
        // null for both strategies.
        return null;
    }

    @Override
    public final String getAdExpiredStrategy() {
        return null;
    }
}
