/*
 * Chooses, on each screen-on, at most one notification scene to show. dispatch checks the global
 * switch, NotifyThrottle and a daily total, then sorts the scenes. A first pass runs showIfReady
 * under each scene's alarm limit and stops at the first show. If nothing shows, a second pass runs
 * showIfDue under each scene's info limit, unless the click-protection window is still open. A
 * shown scene records itself through markShown.
 */
package org.selrera.notify.quicken.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.selrera.notify.quicken.config.NotifyConfig;
import org.selrera.notify.quicken.notify.NotifyStats;
import org.selrera.notify.quicken.notify.NotifyThrottle;
import org.selrera.notify.quicken.notify.PrefsHelper;
import org.selrera.notify.quicken.scene.BoosterScene;
import org.selrera.notify.quicken.scene.DefaultTimeScene;
import org.selrera.notify.quicken.scene.TimeScene;

public final class NotifyDispatcher {
    /**
     * Shared static list; dispatch rebuilds it when null or empty, and the order it is sorted into
     * decides which scene wins.
     */
    public static List<NotifyScene> scenes;

    public static void initScenes(final Context context) {
        scenes = new ArrayList<>();

        scenes.add(new BoosterScene(context));
        scenes.add(new TimeScene(context));
        scenes.add(new DefaultTimeScene(context));
    }

    /**
     * Builds the scenes and runs a dispatch pass each time the screen turns on.
     */
    public static void init(Context context) {
        // The application context is used so the receiver and scenes are not tied to the caller's
        // lifetime.
        final Context appContext = context.getApplicationContext();
        initScenes(appContext);
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                dispatch(appContext);
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    /**
     * 由调度进行分发
     */
    public static void dispatch(final Context context) {
        if (NotifyConfig.getInstance(context).isEnabled() && NotifyThrottle.shouldShowNotify(context)) {
            // 检测天数的总限额控制
            boolean limitOut = false;
            // Today's count only applies if the global last-show time falls today; otherwise it is
            // read as 0, so the limit resets each day without a separate reset step.
            boolean shownToday = DateUtils.isToday(PrefsHelper.loadLong(context, "sp_key_last_show_time"));
            int dayShowedCount = shownToday ? PrefsHelper.loadInt(context, "sp_key_notify_clean_show_count") : 0;
            if (dayShowedCount >= NotifyConfig.getInstance(context).getShowDayLimit()) {
                limitOut = true;
                NotifyStats.reportResult(NotifyStats.LIMIT);
            }

            if (!limitOut) {
                if (scenes == null || scenes.isEmpty()) {
                    initScenes(context);
                }

                // NotifyThrottle's shared fields are zeroed before any scene runs in this pass.
                NotifyThrottle.totalMemory = 0L;
                NotifyThrottle.usedMemory = 0L;
                NotifyThrottle.startMemory = 0L;
                NotifyThrottle.memorySample = 0L;
                NotifyThrottle.cpuSample = 0L;

                // Sorted through NotifyScene.compareTo, so enabled scenes come first and, among
                // them, higher priority.
                Collections.sort(scenes);
                boolean shown = false;

                for (final NotifyScene scene : scenes) {
                    if (scene != null && scene.isEnabled() && scene.isCooledDown()) {
                        // 检查对某一场景的单天弹出限制，达到了就跳过该场景
                        boolean limitOutSubScene = false;
                        // Whether the per-scene count is from today is judged by the global
                        // last-show time, not by the scene's own.
                        boolean shownTodaySubScene = DateUtils.isToday(PrefsHelper.loadLong(scene.context, "sp_key_last_show_time"));
                        int dayShowedCountSubScene = shownTodaySubScene ? PrefsHelper.loadInt(scene.context, scene.getAlarmCountKey()) : 0;
                        if (scene.getConfig() != null && dayShowedCountSubScene >= scene.getConfig().getAlarmShowDayLimit()) {
                            limitOutSubScene = true;
                        }

                        if (limitOutSubScene) {
                            continue;
                        }

                        if (scene.showIfReady()) {
                            // 记录，终止后续执行
                            scene.markShown();
                            // A high-priority show returns at once, skipping click protection and
                            // the due pass.
                            return;
                        }
                    }
                }

                // 点击保护时间控制
                boolean clickProtecting = false;
                long lastClickTime = PrefsHelper.loadLong(context, "sp_key_last_click_time");
                // Example: with 600,000 ms of protection, a click 5 minutes ago blocks the due
                // pass and is reported as CLICK_PROTECTION.
                if (System.currentTimeMillis() - lastClickTime < NotifyConfig.getInstance(context).getClickProtectMillis()) {
                    clickProtecting = true;
                    NotifyStats.reportResult(NotifyStats.CLICK_PROTECTION);
                }

                if (!clickProtecting) {
                    for (final NotifyScene scene : scenes) {
                        if (scene != null && scene.isEnabled() && scene.isCooledDown()) {
                            // 检查对某一场景的单天弹出限制，达到了就跳过该场景
                            boolean limitOutSubScene = false;
                            boolean shownTodaySubScene = DateUtils.isToday(PrefsHelper.loadLong(scene.context, "sp_key_last_show_time"));
                            int dayShowedCountSubScene = shownTodaySubScene ? PrefsHelper.loadInt(scene.context, scene.getInfoCountKey()) : 0;
                            if (scene.getConfig() != null && dayShowedCountSubScene >= scene.getConfig().getInfoShowDayLimit()) {
                                limitOutSubScene = true;
                            }

                            if (limitOutSubScene) {
                                continue;
                            }

                            // Stops at the first scene that shows; if none does, FAIL_RESULT is
                            // reported.
                            if (scene.showIfDue()) {
                                // 记录，终止后续执行
                                scene.markShown();
                                shown = true;
                                break;
                            }
                        }
                    }

                    if (!shown) {
                        // 有可能是上面的场景都没触发，所以没记录当次弹出计数!!
                        NotifyStats.reportResult(NotifyStats.FAIL_RESULT);
                    }
                }
            }
        }
    }
}
