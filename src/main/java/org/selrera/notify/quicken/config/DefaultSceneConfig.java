/*
 * Supplies the default scene's notification and native-ad settings from notify_scene_default.prop,
 * with the same lazy getInstance, swapping reload and read-then-decode getters as the other scene
 * configs. Its defaults differ from theirs: the scene stays off unless the decoded switch is 1,
 * with a prop default of 0. Both daily show limits are fixed at 10, and the priority has no
 * substitute for a zero count.
 */
package org.selrera.notify.quicken.config;

import android.content.Context;
import android.text.TextUtils;
import org.selrera.notify.quicken.ad.AdConfig;
import org.selrera.notify.quicken.ad.SceneConfig;
import org.selrera.notify.quicken.notify.NotifyThrottle;

/**
 * 加载默认推荐通知配置，prop配置文件 notify_scene_default.prop<br>
 * checkout : {@link PrefConfig}, 使用 {@link org.interlaken.common.a.a_2} 中get方法加载配置
 */
public class DefaultSceneConfig extends PrefConfig implements AdConfig, SceneConfig {
    private static volatile DefaultSceneConfig instance;
    private DefaultSceneConfig(Context context) {
        super(context, "notify_scene_default.prop");
    }

    /**
     * Double-checked locking on the volatile field; the first caller's Context is used until
     * reload replaces the object.
     */
    public static DefaultSceneConfig getInstance(Context context){
        if(instance == null){
            synchronized(DefaultSceneConfig.class){
                if(instance == null){
                    instance = new DefaultSceneConfig(context);
                }
            }
        }

        return instance;
    }

    @Override
    public final void reload(Context context) {
        synchronized(DefaultSceneConfig.class){
            // A fresh instance is published under the class lock, while references already handed
            // out keep the old object and its values.
            instance = new DefaultSceneConfig(context.getApplicationContext());
        }
    }

    /**
     * 是否开启通知
     */
    @Override
    public final boolean isEnabled() {
        // The prop default here is 0, so without a setting the scene stays disabled, and only a
        // decoded value of exactly 1 enables it.
        int enable = getInt("notify.scene.default.enable", 0);
        return valueDecoder.a(context, "JHXVbzf", enable) == 1;
    }

    @Override
    public final int getScenePriority() {
        // The count is returned as is, so a count of 0 gives priority 0, while the clean and time
        // scenes substitute 2 and 1 for 0.
        return NotifyThrottle.getNotifyCount(context, "default");
    }

    @Override
    public final long getIntervalMillis() {
        long intervalMinute = getLong("notify.scene.default.interval.minute", 60);
        // The decoded minutes are floored at 15: a decoded 5 yields 15 * 60 * 1000 = 900000 ms.
        intervalMinute = Math.max(valueDecoder.a(context, "H57tu7", intervalMinute), 15);
        return intervalMinute * 60 * 1000;
    }

    @Override
    public final int getAlarmShowDayLimit() {
        // Both day limits are constants and read neither the prop file nor the decoder.
        return 10;
    }


    @Override
    public final int getInfoShowDayLimit() {
        return 10;
    }

    @Override
    public final int getButtonStyle() {
        int style = getInt("notify.config.button.style", 0);
        return valueDecoder.a(context, "faAoDTd", style);
    }


    @Override
    public final boolean isAdEnabled() {
        int enable = getInt("notify.scene.default.ad.enable", 1);
        return valueDecoder.a(context, "PahfvP7", enable) == 1;
    }

    @Override
    public final String getAdSourceStrategy() {
        String adSourceStrategy = org.saturn.a.f_2.a(this, "notify.scene.default.ad.source.strategy", "");
        // Falls back to the .nu key when the primary lookup gives null or an empty string, then
        // decodes with two key strings.
        adSourceStrategy = TextUtils.isEmpty(adSourceStrategy) ? org.saturn.a.f_2.a(this, "notify.scene.default.ad.source.strategy.nu", "") : adSourceStrategy;
        return valueDecoder.a(context, "nG7RDnu", "lG9Po5u", adSourceStrategy);
    }

    @Override
    public final long getAdWaitingMillis() {
        long waitingMillis = getLong("notify.scene.default.ad.waiting.second", 5);
        // Seconds from the prop file are multiplied by 1000, so the default 5 gives 5000 ms.
        return valueDecoder.a(context, "YH94PTD", waitingMillis) * 1000;
    }

    @Override
    public final long getAdTimeoutMillis() {
        long timeoutMillis = getLong("notify.scene.default.ad.timeout.second", 20);
        return valueDecoder.a(context, "G4qHcC", timeoutMillis) * 1000;
    }

    @Override
    public final boolean isAdRequestTypeEnabled() {
        int type = getInt("notify.scene.default.ad.request.type", 0);
        return valueDecoder.a(context, "wGcSYLF", type) == 1;
    }

    @Override
    public final String getAdClickStrategy() {
        String adClickStrategy = getStringOrDefault("notify.scene.default.ad.click.strategy", "");
        return valueDecoder.a(context, "FWfQy", adClickStrategy);
    }

    @Override
    public final String getAdExpiredStrategy() {
        String adExpiredStrategy = getStringOrDefault("notify.scene.default.ad.expired.strategy", "");
        return valueDecoder.a(context, "lac8Rlm", adExpiredStrategy);
    }

}
