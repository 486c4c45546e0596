/*
 * Supplies the clean scene's notification, native-ad and interstitial-ad settings from
 * notify_scene_clean.prop, through the scene, ad and interstitial-ad config interfaces. Each
 * getter reads a raw value or its default with the inherited prop lookups. It then returns what
 * valueDecoder.a gives for that value and a fixed key string, and some getters add a floor or a
 * seconds-to-milliseconds step. getInstance builds the object lazily, and reload swaps in a fresh
 * one so that later getInstance calls see the reloaded file.
 */
package org.selrera.notify.quicken.config;

import android.content.Context;
import android.text.TextUtils;
import org.selrera.notify.quicken.ad.AdConfig;
import org.selrera.notify.quicken.ad.InterstitialAdConfig;
import org.selrera.notify.quicken.ad.SceneConfig;
import org.selrera.notify.quicken.notify.NotifyThrottle;

/**
 * 加载清理推荐通知配置，prop配置文件 notify_scene_clean.prop<br>
 * checkout : {@link PrefConfig}, 使用 {@link org.interlaken.common.a.a_2} 中get方法加载配置
 */
public class CleanSceneConfig extends PrefConfig implements InterstitialAdConfig, AdConfig, SceneConfig {
    /**
     * volatile, so a thread that sees a non-null reference in the unlocked first check of
     * getInstance also sees a fully built object.
     */
    private static volatile CleanSceneConfig instance;
    private CleanSceneConfig(Context context) {
        super(context, "notify_scene_clean.prop");
    }

    /**
     * Double-checked locking: the outer test skips the lock once the object exists, and the inner
     * test stops two threads that both saw null from building two objects. The Context from the
     * first call is the one used until reload replaces the object.
     */
    public static CleanSceneConfig getInstance(Context context){
        if(instance == null){
            synchronized(CleanSceneConfig.class){
                if(instance == null){
                    instance = new CleanSceneConfig(context);
                }
            }
        }

        return instance;
    }

    @Override
    public final void reload(Context context) {
        // The replacement is published under the same class lock as getInstance. The object that
        // reload is called on is not changed, so a caller still holding it keeps the old values,
        // and only getInstance hands out the new one.
        synchronized(CleanSceneConfig.class){
            instance = new CleanSceneConfig(context.getApplicationContext());
        }
    }

    /**
     * 是否开启通知
     */
    @Override
    public final boolean isEnabled() {
        // The scene is enabled only when the decoded value is exactly 1, so 0, 2 or -1 all mean
        // disabled; the prop default is 1.
        int enable = getInt("notify.scene.clean.enable", 1);
        return valueDecoder.a(context, "4a0VMfZ", enable) == 1;
    }

    @Override
    public final int getScenePriority() {
        // Priority is the count NotifyThrottle keeps under "clean", with 2 substituted for a count
        // of 0: a count of 0 gives 2, and a count of 5 gives 5.
        int count = NotifyThrottle.getNotifyCount(context, "clean");
        return count == 0 ? 2 : count;
    }

    @Override
    public final long getIntervalMillis() {
        long intervalMinute = getLong("notify.scene.clean.interval.minute", 60);
        // The decoded minutes are floored at 15 before the long conversion. A decoded 10 becomes
        // 15, giving 15 * 60 * 1000 = 900000 ms, and the default 60 gives 3600000 ms.
        intervalMinute = Math.max(valueDecoder.a(context, "1GaU46F", intervalMinute), 15);
        return intervalMinute * 60 * 1000;
    }

    @Override
    public final int getAlarmShowDayLimit() {
        int limit = getInt("notify.scene.clean.alarm.show.day.limit", 3);
        return valueDecoder.a(context, "NQuuLK", limit);
    }


    @Override
    public final int getInfoShowDayLimit() {
        int limit = getInt("notify.scene.clean.info.show.day.limit", 5);
        return valueDecoder.a(context, "EsHgES", limit);
    }

    @Override
    public final int getButtonStyle() {
        // The key has no scene prefix, unlike every other key read here.
        int style = getInt("notify.config.button.style", 0);
        return valueDecoder.a(context, "C0iqIF", style);
    }

    public final int getMemoryLimit() {
        int limit = getInt("notify.scene.clean.memory.limit", 2);
        return valueDecoder.a(context, "wTP1jk", limit);
    }

    public final float getMemoryAbsoluteThreshold() {
        float threshold = getFloat("notify.scene.clean.memory.absolute.threshold", 0.85f);
        threshold = (float) valueDecoder.a(context, "dHnWYzb", threshold);
        // The threshold has a floor of 0.8: a decoded 0.75 returns 0.8, while 0.9 is returned as
        // is.
        return threshold < 0.8f ? 0.8f : threshold;
    }

    public final float getMemorySmallThreshold() {
        // Unlike the absolute threshold, the small and big thresholds have no bound, so a decoded
        // 0 or a negative value passes straight through.
        float threshold = getFloat("notify.scene.clean.memory.small.threshold", 0.05f);
        threshold = (float) valueDecoder.a(context, "wGxMIJI", threshold);
        return threshold;
    }

    public final float getMemoryBigThreshold() {
        float threshold = getFloat("notify.scene.clean.memory.big.threshold", 0.05f);
        threshold = (float) valueDecoder.a(context, "1aZCyC1", threshold);
        return threshold;
    }


    public final String getBoostChances() {
        // The default is a comma-separated list of five numbers, and this method neither splits
        // nor checks it.
        String chances = getStringOrDefault("notify.scene.clean.boost.chance", "0,1,2,3,4");
        return valueDecoder.a(context, "tHGD39F", chances);
    }

    @Override
    public final boolean isAdEnabled() {
        int enable = getInt("notify.scene.clean.ad.enable", 1);
        return valueDecoder.a(context, "CH0Z89V", enable) == 1;
    }

    @Override
    public final String getAdSourceStrategy() {
        // The primary key is tried first. If f_2.a yields null or an empty string, the same lookup
        // runs on the key with the .nu suffix, and the result goes to the decoder overload that
        // takes two key strings.
        String adSourceStrategy = org.saturn.a.f_2.a(this, "notify.scene.clean.ad.source.strategy", "");
        adSourceStrategy = TextUtils.isEmpty(adSourceStrategy) ? org.saturn.a.f_2.a(this, "notify.scene.clean.ad.source.strategy.nu", "") : adSourceStrategy;
        return valueDecoder.a(context, "nPKql5J", "SGpmYUz", adSourceStrategy);
    }

    @Override
    public final long getAdWaitingMillis() {
        long waitingMillis = getLong("notify.scene.clean.ad.waiting.second", 5);
        // The prop value is in seconds and the decoded value is multiplied by 1000, so the default
        // 5 becomes 5000 ms and the timeout's default 20 becomes 20000 ms.
        return valueDecoder.a(context, "NH0yCis", waitingMillis) * 1000;
    }

    @Override
    public final long getAdTimeoutMillis() {
        long timeoutMillis = getLong("notify.scene.clean.ad.timeout.second", 20);
        return valueDecoder.a(context, "raQADMu", timeoutMillis) * 1000;
    }

    @Override
    public final boolean isAdRequestTypeEnabled() {
        int type = getInt("notify.scene.clean.ad.request.type", 0);
        // The request type counts as enabled only for a decoded value of exactly 1, so the prop
        // default 0 leaves it off.
        return valueDecoder.a(context, "caGih7p", type) == 1;
    }

    @Override
    public final String getAdClickStrategy() {
        // getStringOrDefault turns a missing or empty value into "", so the decoder gets a
        // non-null string here.
        String adClickStrategy = getStringOrDefault("notify.scene.clean.ad.click.strategy", "");
        return valueDecoder.a(context, "zGW3p6v", adClickStrategy);
    }

    @Override
    public final String getAdExpiredStrategy() {
        String adExpiredStrategy = getStringOrDefault("notify.scene.clean.ad.expired.strategy", "");
        return valueDecoder.a(context, "FaeonFX", adExpiredStrategy);
    }

    @Override
    public final boolean isInterstitialAdEnabled() {
        int enable = getInt("notify.scene.clean.interstitial.ad.enable", 1);
        return valueDecoder.a(context, "8PY93by", enable) == 1;
    }

    @Override
    public final String getInterstitialAdSourceStrategy() {
        String adSourceStrategy = getStringOrDefault("notify.scene.clean.interstitial.ad.source.strategy", "");
        return valueDecoder.a(context, "dGK5s5W", adSourceStrategy);
    }

    /**
     * 插页广告请求的超时时间
     */
    @Override
    public final long getInterstitialAdTimeoutMillis() {
        long timeoutMillis = getLong("notify.scene.clean.interstitial.ad.timeout.second", 20);
        return valueDecoder.a(context, "PHpfsrg", timeoutMillis) * 1000;
    }

    @Override
    public final int getInterstitialAdClickStrategy() {
        // Unlike getAdClickStrategy, the interstitial click strategy is an int, defaulting to 0.
        int adClickStrategy = getInt("notify.scene.clean.interstitial.ad.click.strategy", 0);
        return valueDecoder.a(context, "oPCFfh2", adClickStrategy);
    }

    @Override
    public final String getInterstitialAdClickSource() {
        String adClickSource = getStringOrDefault("notify.scene.clean.interstitial.ad.click.source", "");
        return valueDecoder.a(context, "jaXkACD", adClickSource);
    }

    @Override
    public final String getInterstitialAdExpiredStrategy() {
        String adExpiredStrategy = getStringOrDefault("notify.scene.clean.interstitial.ad.expired.strategy", "");
        return valueDecoder.a(context, "18VQyU", adExpiredStrategy);
    }
}
