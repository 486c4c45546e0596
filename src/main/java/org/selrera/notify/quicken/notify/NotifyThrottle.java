/*
 * Decides whether a notification may be shown and keeps per-scene counts in PrefsHelper.
 * shouldShowNotify applies two time windows from NotifyConfig in order: the check-protection
 * window first, then the show-protection window. getNotifyCount parses a per-scene number from a
 * config string. Memory figures from MemoryUtils are cached in static fields on first use.
 */
package org.selrera.notify.quicken.notify;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.sword.taskmanager.memory.MemoryUtils;

import org.selrera.notify.quicken.config.NotifyConfig;

/**
 * <p>通知展示限流</p>
 */
public final class NotifyThrottle {
    /**
     * Static caches in which a value of zero or less means not loaded yet, so the getters read
     * MemoryUtils again until they get a positive value.
     */
    public static long totalMemory;
    public static long usedMemory;
    public static long startMemory;
    public static long memorySample;
    public static long cpuSample;

    /**
     * @return 配置中该场景对应的数值，如果没有这个配置，则返回为0
     */
    public static int getNotifyCount(Context ctx, String scene) {
        // Parses "scene:count" items separated by ";", e.g. raw "Clean:3;Power:1" and scene
        // "Power" give 1. The first matching item ends the search, and a non-numeric count gives
        // 0.
        int count = 0;
        String raw = NotifyConfig.getInstance(ctx).getScenePriority();
        if (!TextUtils.isEmpty(raw) && !TextUtils.isEmpty(scene)) {
            String[] items = raw.split(";");
            if (items != null && items.length != 0) {
                for (String item : items) {
                    if (!TextUtils.isEmpty(item)) {
                        String[] sceneCount = item.split(":");
                        if (sceneCount != null && sceneCount.length >= 2 && TextUtils.equals(sceneCount[0], scene)) {
                            try {
                                count = Integer.parseInt(sceneCount[1]);
                            } catch (Exception e) {
                                // 解析失败时返回0
                            }
                            break;
                        }
                    }
                }
            }
        }

        return count;
    }

    public static long getTotalMemory() {
        if (totalMemory <= 0) {
            totalMemory = MemoryUtils.getTotalMemory();
        }
        return totalMemory;
    }

    /**
     * Free memory sampled once, the first time a positive value is read, and not refreshed
     * afterwards.
     */
    private static long getStartMemory() {
        if (startMemory <= 0) {
            startMemory = MemoryUtils.getFreeMemory();
        }
        return startMemory;
    }

    public static long getUsedMemory() {
        if (usedMemory <= 0) {
            // Derived once from the cached values, e.g. total 4000 and free 1500 give 2500.
            usedMemory = getTotalMemory() - getStartMemory();
        }

        return usedMemory;
    }

    /**
     * 里面会判断当前是否允许弹出通知，如果当前时间距离上次弹出小于一定限制范围，则不允许
     * @param ctx 上下文
     */
    public static boolean shouldShowNotify(Context ctx) {
        boolean result = false;
        // loadLong returns -1 for a key never saved, so the first check always falls outside the
        // window.
        long lastCheckTime = PrefsHelper.loadLong(ctx, "sp_key_last_check_time");

        // Inside the window, the check time is not updated and the result stays false.
        if (System.currentTimeMillis() - lastCheckTime < NotifyConfig.getInstance(ctx).getCheckProtectMillis()) {
            NotifyStats.reportResult(NotifyStats.TRIGGER_PROTECTION);
        } else {
            // 保护时间外，当然要将本次的检查时间记录下来
            PrefsHelper.saveLong(ctx, "sp_key_last_check_time", System.currentTimeMillis());

            long lastShowTime = PrefsHelper.loadLong(ctx, "sp_key_last_show_time");
            // Returns true only when both windows have elapsed, e.g. a 60000 ms show window with
            // the last show 30 s ago gives false.
            if (System.currentTimeMillis() - lastShowTime < NotifyConfig.getInstance(ctx).getShowProtectMillis()) {
                NotifyStats.reportResult(NotifyStats.SCENE_PROTECTION);
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 记录用户最近一次点击
     * @param ctx 上下文
     */
    public static void recordClick(Context ctx) {
        PrefsHelper.saveLong(ctx, "sp_key_last_click_time", System.currentTimeMillis());
    }

    public static float getUsagePercent() {
        // Uses the first-sampled free and total memory, so later calls return the same figure.
        return MemoryUtils.getPercent(getStartMemory(), getTotalMemory());
    }

    /**
     * The scene string itself is the pref key. The count goes up by one if the stored last show
     * time is today; otherwise, including the never-saved -1, it resets to 1.
     */
    public static void recordShown(Context ctx, String scene) {
        long lastShowTime = PrefsHelper.loadLong(ctx, "sp_key_last_show_time");

        int count = PrefsHelper.loadInt(ctx, scene);
        if (DateUtils.isToday(lastShowTime)) {
            PrefsHelper.saveInt(ctx, scene, count + 1);
        } else {
            // 重置场景弹出次数
            PrefsHelper.saveInt(ctx, scene, 1);
        }
    }
}
