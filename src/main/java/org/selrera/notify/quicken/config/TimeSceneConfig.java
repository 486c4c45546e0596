/*
 * Supplies the time-slot scene's notification, native-ad and interstitial-ad settings from
 * notify_scene_time.prop, with the same lazy getInstance and swapping reload as the clean scene.
 * Each getter reads a raw value or its default and returns what valueDecoder.a gives for it with a
 * fixed key string. Intervals and ad times are then converted to milliseconds. Beyond the shared
 * interfaces it exposes the show-time string, and its button style uses a scene-specific key.
 */
package org.selrera.notify.quicken.config;

import android.content.Context;
import android.text.TextUtils;
import org.selrera.notify.quicken.ad.AdConfig;
import org.selrera.notify.quicken.ad.InterstitialAdConfig;
import org.selrera.notify.quicken.ad.SceneConfig;
import org.selrera.notify.quicken.notify.NotifyThrottle;

/**
 * 加载时段推荐通知配置，prop配置文件 notify_scene_time.prop<br>
 * checkout : {@link PrefConfig}, 使用 {@link org.interlaken.common.a.a_2} 中get方法加载配置
 */
public class TimeSceneConfig extends PrefConfig implements InterstitialAdConfig, AdConfig, SceneConfig {
    private static volatile TimeSceneConfig instance;
    private TimeSceneConfig(Context context) {
        super(context, "notify_scene_time.prop");
    }

    /**
     * Double-checked locking on the volatile field; the first Context passed is kept until reload.
     */
    public static TimeSceneConfig getInstance(Context context){
        if(instance == null){
            synchronized(TimeSceneConfig.class){
                if(instance == null){
                    instance = new TimeSceneConfig(context);
                }
            }
        }

        return instance;
    }

    @Override
    public final void reload(Context context) {
        synchronized(TimeSceneConfig.class){
            // A new instance is published under the class lock, and callers holding the old object
            // keep its values.
            instance = new TimeSceneConfig(context.getApplicationContext());
        }
    }

    /**
     * 是否开启通知
     */
    @Override
    public final boolean isEnabled() {
        int enable = getInt("notify.scene.time.enable", 1);
        // Only a decoded value of exactly 1 enables the scene; the prop default is 1.
        return valueDecoder.a(context, "cAiSo8", enable) == 1;
    }

    @Override
    public final int getScenePriority() {
        // A count of 0 falls back to 1, one below the clean scene's fallback of 2, and any other
        // count, such as 4, is used directly.
        int count = NotifyThrottle.getNotifyCount(context, "time");
        return count == 0 ? 1 : count;
    }

    @Override
    public final long getIntervalMillis() {
        long intervalMinute = getLong("notify.scene.time.interval.minute", 60);
        // The decoded minutes are floored at 15, so a decoded 10 gives 900000 ms and the default
        // 60 gives 3600000 ms.
        intervalMinute = Math.max(valueDecoder.a(context, "BGa9810", intervalMinute), 15);
        return intervalMinute * 60 * 1000;
    }

    @Override
    public final int getAlarmShowDayLimit() {
        int limit = getInt("notify.scene.time.alarm.show.day.limit", 3);
        return valueDecoder.a(context, "eWuQcL", limit);
    }

    @Override
    public final int getInfoShowDayLimit() {
        int limit = getInt("notify.scene.time.info.show.day.limit", 5);
        return valueDecoder.a(context, "6GGBKRs", limit);
    }

    public final String getShowTime() {
        // The default is two comma-joined time pairs separated by a semicolon, and the string is
        // returned unparsed.
        String showTime = getStringOrDefault("notify.scene.time.show.time", "7:30,9:00;15:00,20:00");
        return valueDecoder.a(context, "XHJdDlc", showTime);
    }

    @Override
    public final int getButtonStyle() {
        // Reads a time-specific key, not the notify.config.button.style key used by the clean and
        // default scenes.
        int style = getInt("notify.scene.time.button.style", 0);
        return valueDecoder.a(context, "NHDjIwZ", style);
    }

    @Override
    public final boolean isAdEnabled() {
        int enable = getInt("notify.scene.time.ad.enable", 1);
        return valueDecoder.a(context, "Lj4GLw", enable) == 1;
    }

    @Override
    public final String getAdSourceStrategy() {
        // Tries the primary key, falls back to the .nu key on null or an empty string, then
        // decodes with two key strings.
        String adSourceStrategy = org.saturn.a.f_2.a(this, "notify.scene.time.ad.source.strategy", "");
        adSourceStrategy = TextUtils.isEmpty(adSourceStrategy) ? org.saturn.a.f_2.a(this, "notify.scene.time.ad.source.strategy.nu", "") : adSourceStrategy;
        return valueDecoder.a(context, "CHnsPk1", "1PgUpVW", adSourceStrategy);
    }

    @Override
    public final long getAdWaitingMillis() {
        long waitingMillis = getLong("notify.scene.time.ad.waiting.second", 5);
        // Seconds are multiplied by 1000, so the default 5 becomes 5000 ms.
        return valueDecoder.a(context, "DG1oh7T", waitingMillis) * 1000;
    }

    @Override
    public final long getAdTimeoutMillis() {
        long timeoutMillis = getLong("notify.scene.time.ad.timeout.second", 20);
        return valueDecoder.a(context, "AMcXHP", timeoutMillis) * 1000;
    }

    @Override
    public final boolean isAdRequestTypeEnabled() {
        int type = getInt("notify.scene.time.ad.request.type", 0);
        // The request type is enabled only for a decoded value of exactly 1, and the default 0
        // keeps it off.
        return valueDecoder.a(context, "8aHdshF", type) == 1;
    }

    @Override
    public final String getAdClickStrategy() {
        String adClickStrategy = getStringOrDefault("notify.scene.time.ad.click.strategy", "");
        return valueDecoder.a(context, "LaK7DtK", adClickStrategy);
    }

    @Override
    public final String getAdExpiredStrategy() {
        String adExpiredStrategy = getStringOrDefault("notify.scene.time.ad.expired.strategy", "");
        return valueDecoder.a(context, "WgStr5", adExpiredStrategy);
    }

    /**
     * 插页广告开启状态
     */
    @Override
    public final boolean isInterstitialAdEnabled() {
        int enable = getInt("notify.scene.time.interstitial.ad.enable", 1);
        // Only a decoded value of exactly 1 turns the interstitial ad on; the default is 1.
        return valueDecoder.a(context, "qanDQG1", enable) == 1;
    }

    /**
     * 插页广告源策略
     */
    @Override
    public final String getInterstitialAdSourceStrategy() {
        String adSourceStrategy = getStringOrDefault("notify.scene.time.interstitial.ad.source.strategy", "");
        return valueDecoder.a(context, "H6cdsZ", adSourceStrategy);
    }

    /**
     * 插页广告请求的超时时间
     */
    @Override
    public final long getInterstitialAdTimeoutMillis() {
        long timeoutMillis = getLong("notify.scene.time.interstitial.ad.timeout.second", 20);
        // Seconds are multiplied by 1000, so the default 20 gives 20000 ms.
        return valueDecoder.a(context, "SHPWTgd", timeoutMillis) * 1000;
    }

    @Override
    public final int getInterstitialAdClickStrategy() {
        // The interstitial click strategy is an int with a default of 0, unlike the string click
        // strategy for native ads.
        int adClickStrategy = getInt("notify.scene.time.interstitial.ad.click.strategy", 0);
        return valueDecoder.a(context, "nGjsntm", adClickStrategy);
    }

    @Override
    public final String getInterstitialAdClickSource() {
        String adClickSource = getStringOrDefault("notify.scene.time.interstitial.ad.click.source", "");
        return valueDecoder.a(context, "Ha1kb38", adClickSource);
    }

    @Override
    public final String getInterstitialAdExpiredStrategy() {
        String adExpiredStrategy = getStringOrDefault("notify.scene.time.interstitial.ad.expired.strategy", "");
        return valueDecoder.a(context, "aGrhOK4", adExpiredStrategy);
    }
}
