/*
 * Sends notification analytics events through the AnalyticsHub singleton, each report method with
 * its own event id. reportStyled and reportEvent always add fixed name and source fields and then
 * add only the optional fields that are non-empty. The public string constants are the scene, type
 * and result values that callers pass in.
 */
package org.selrera.notify.quicken.notify;

import android.os.Bundle;
import android.text.TextUtils;

import org.stats.analytics.AnalyticsHub;

/**
 * <p>通知统计模块</p>
 */
public final class NotifyStats {
    /**
     * Scene类型
     */
    public static String POWER = "Power";
    public static String TEMPERATURE = "Temperature";
    public static String CLEAN = "Clean";
    public static String PERIOD = "Period";
    public static String DEFAULT_SOURCE = "default";

    /**
     * 通知类型
     */
    public static String MEMORY_ALERT = "memory_alert";
    public static String MEMORY_RELEASE = "memory_release";
    public static String CLOSE_APP = "close_app";
    public static String RECYCLING_MEMORY = "recycling_memory";
    public static String LOW_POWER = "low_power";
    public static String POWER_USE_TIME = "Power_use_time";
    public static String HIGH_TEMP = "high_temp";
    public static String BOOST = "boost";
    public static String CPU_COOLER = "cpu_cooler";
    public static String CLEAN_APP = "clean_app";

    /**
     * 统计用的结果码、来源与名称
     */
    public static String SUCCESS_RESULT = "success";
    public static String FAIL_RESULT = "fail";
    public static String TRIGGER_PROTECTION = "Trigger_protection";
    public static String SCENE_PROTECTION = "Scene_protection";
    public static String CLICK_PROTECTION = "Click_protection";
    public static String TIME_INTERVAL = "time_interval";
    public static String LIMIT = "limit";
    public static String CHARGING = "charging";
    public static String SCREEN_ON = "Screen_on";
    public static String NOTI_CLEAN = "Noti_Clean";

    /**
     * type, style and from go to type_s, style_s and flag_s; TextUtils.isEmpty skips both null and
     * empty strings.
     */
    public static void reportStyled(String type, String style, String from) {
        Bundle args = new Bundle();
        args.putString("name_s", NOTI_CLEAN);
        args.putString("from_source_s", SCREEN_ON);
        if (!TextUtils.isEmpty(type)) {
            args.putString("type_s", type);
        }
        if (!TextUtils.isEmpty(style)) {
            args.putString("style_s", style);
        }
        if (!TextUtils.isEmpty(from)) {
            args.putString("flag_s", from);
        }
        // If the hub instance is null, the event is dropped quietly after the bundle has been
        // built.
        if (AnalyticsHub.getInstance() != null) {
            AnalyticsHub.getInstance().logEvent(67262581, args);
        }
    }

    /**
     * 报告展示结果的统计
     * @param reason 不能展示的原因, 否则为空
     */
    public static void reportResult(String reason) {
        // The empty strings are skipped, so reportResult(TRIGGER_PROTECTION) logs only
        // name_s=Noti_Clean, from_source_s=Screen_on and result_code_s=Trigger_protection.
        reportEvent("", "", reason, "", "", "");
    }

    /**
     * Carries only name_s, without the fixed source field; showNotification calls it with
     * "nc_notification".
     */
    public static void reportName(String name) {
        Bundle args = new Bundle();
        args.putString("name_s", name);
        if (AnalyticsHub.getInstance() != null) {
            AnalyticsHub.getInstance().logEvent(67240565, args);
        }
    }

    /**
     * Arguments map to type_s, style_s, result_code_s, text_s, to_destination_s and flag_s in that
     * order, and each is skipped when null or empty.
     */
    public static void reportEvent(String type, String style, String result, String des, String destination, String flag) {
        Bundle args = new Bundle();
        args.putString("name_s", NOTI_CLEAN);
        args.putString("from_source_s", SCREEN_ON);
        if (!TextUtils.isEmpty(type)) {
            args.putString("type_s", type);
        }
        if (!TextUtils.isEmpty(style)) {
            args.putString("style_s", style);
        }
        if (!TextUtils.isEmpty(result)) {
            args.putString("result_code_s", result);
        }
        if (!TextUtils.isEmpty(des)) {
            args.putString("text_s", des);
        }
        if (!TextUtils.isEmpty(destination)) {
            args.putString("to_destination_s", destination);
        }
        if (!TextUtils.isEmpty(flag)) {
            args.putString("flag_s", flag);
        }
        if (AnalyticsHub.getInstance() != null) {
            AnalyticsHub.getInstance().logEvent(67280245, args);
        }
    }
}
