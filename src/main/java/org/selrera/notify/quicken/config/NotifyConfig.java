/*
 * Holds the global notification settings read from notify_config.prop: switches, protection
 * intervals, limits, the scene priority string, a game link and light parameters. Each getter
 * reads a raw value with a default and returns the valueDecoder.a result, and some getters add a
 * lower bound. Unlike the scene configs, reload also copies two decoded switches into preferences
 * through PrefsHelper. Code that reads those preference keys therefore follows the reloaded file.
 */
package org.selrera.notify.quicken.config;

import android.content.Context;
import android.text.TextUtils;
import org.selrera.notify.quicken.notify.PrefsHelper;

/**
 * 加载通知配置，prop配置文件 notify_config.prop
 * @see PrefConfig
 */
public class NotifyConfig extends PrefConfig {
    private static volatile NotifyConfig instance;
    private NotifyConfig(Context context) {
        super(context, "notify_config.prop");
    }

    /**
     * Double-checked lazy creation on the volatile field; the first caller's Context is kept until
     * reload.
     */
    public static NotifyConfig getInstance(Context context){
        if(instance == null){
            synchronized(NotifyConfig.class){
                if(instance == null){
                    instance = new NotifyConfig(context);
                }
            }
        }

        return instance;
    }

    /**
     * Replaces the singleton, then mirrors two settings of the new one into preferences under the
     * class lock.
     */
    public final void reload(Context context) {
        synchronized(NotifyConfig.class){
            instance = new NotifyConfig(context.getApplicationContext());
            if (context != null) {
                // The value is read from the newly built instance, but the decoder is given
                // this.context, the application context of the object that reload was called on.
                int configNotifyUiShowEnable = instance.getInt(
                        "notify.config.setting.enable", 0);
                configNotifyUiShowEnable = valueDecoder.a(
                        this.context, "caxHqVv",
                        configNotifyUiShowEnable);

                // The value works as a tri-state: 0 leaves the stored preference untouched, a
                // positive value saves true, and a negative one saves false, so a decoded -1 turns
                // the UI switch off.
                if (configNotifyUiShowEnable != 0) {
                    PrefsHelper.saveBoolean(context,
                            "sp_key_notify_config_ui_show_enable",
                            configNotifyUiShowEnable > 0);
                }
            }

            if (context != null) {
                // The same tri-state rule applies to the force switch, which is written under the
                // exit-clean preference key.
                int forceEnable = instance.getInt("notify.config.force.enable", 0);
                forceEnable = valueDecoder.a(this.context, "fYzAmN", forceEnable);

                if (forceEnable != 0) {
                    PrefsHelper.saveBoolean(context, "sp_key_exit_clean_enable",
                            forceEnable > 0);
                }
            }
        }
    }

    /**
     * 是否开启推荐通知
     */
    public final boolean isEnabled() {
        int enable = getInt("notify.config.enable", 1);
        // Only a decoded value of exactly 1 enables recommended notifications; the default is 1.
        return valueDecoder.a(context, "hHORQB0", enable) == 1;
    }


    /**
     * 检查保护间隔时间
     */
    public final long getCheckProtectMillis() {
        long intervalMinute = getLong("notify.config.check.protect.minute", 5);
        // The floor of 5 minutes equals the default: a decoded 2 gives 5 * 60 * 1000 = 300000 ms.
        intervalMinute = Math.max(valueDecoder.a(context, "jHX8wir", intervalMinute),5);
        return intervalMinute * 60 * 1000;
    }

    /**
     * 推荐通知显示保护间隔
     */
    public final long getShowProtectMillis() {
        long intervalMinute = getLong("notify.config.show.protect.minute", 20);
        // The floor is 15 minutes although the default is 20, so a decoded 10 yields 900000 ms.
        intervalMinute = Math.max(valueDecoder.a(context, "SGaQyWE", intervalMinute), 15);
        return intervalMinute * 60 * 1000;
    }

    /**
     * 推荐通知点击保护间隔
     */
    public final long getClickProtectMillis() {
        long intervalMinute = getLong("notify.config.click.protect.minute", 120);
        // The default of 120 minutes gives 7200000 ms, and values below 15 are raised to 15.
        intervalMinute = Math.max(valueDecoder.a(context, "zaNK8qJ", intervalMinute), 15);
        return intervalMinute * 60 * 1000;
    }


    /**
     * 每天显示推荐通知的次数限制
     */
    public final int getShowDayLimit() {
        int limit = getInt("notify.config.show.day.limit", 10);
        return valueDecoder.a(context, "lP8S7mj", limit);
    }

    /**
     * 推荐通知显示规则
     */
    public final int getShowStrategy() {
        int strategy = getInt("notify.config.show.strategy", 0);
        return valueDecoder.a(context, "iHtnSvJ", strategy);
    }

    /**
     * 设置推荐场景的优先级
     */
    public final String getScenePriority() {
        // The default holds scene:priority pairs separated by semicolons, with clean at 2, time at
        // 1 and default at 0. The string is returned unparsed.
        String priority = getStringOrDefault("notify.config.scene.priority", "clean:2;time:1;default:0");
        return valueDecoder.a(context, "vRyEB4", priority);
    }

    /**
     * 广告请求的策略
     */
    public final int getAdRequestStrategy() {
        int adRequestStrategy = getInt("notify.config.ad.request.strategy", 0);
        return valueDecoder.a(context, "2aOP5dX", adRequestStrategy);
    }

    public final String getH5GameLink() {
        String h5GameLink = getStringOrDefault("notify.config.h5.game.link", "http://game.example/05");
        h5GameLink = valueDecoder.a(context, "Agf5JT", h5GameLink);
        // If the decoder returns null or an empty string, the built-in default link is used, so
        // the result is never empty.
        return !TextUtils.isEmpty(h5GameLink) ? h5GameLink : "http://game.example/05";
    }

    public final boolean isLightEnabled() {
        int enable = getInt("notify.config.light.enable", 1);
        return valueDecoder.a(context, "zGtO3Cm", enable) == 1;
    }

    public final int getLightIntervalMillis() {
        // The light timing values are ints in milliseconds, with defaults of 2000 for the interval
        // and 700 for the duration, and no bounds are applied.
        int millis = getInt("notify.config.light.interval.millis", 2000);
        return valueDecoder.a(context, "bPHBwSW", millis);
    }

    public final int getLightCount() {
        int count = getInt("notify.config.light.count", 3);
        return valueDecoder.a(context, "vHWAf4J", count);
    }

    public final int getLightDurationMillis() {
        int millis = getInt("notify.config.light.duration.millis", 700);
        return valueDecoder.a(context, "pQkemW", millis);
    }
}
