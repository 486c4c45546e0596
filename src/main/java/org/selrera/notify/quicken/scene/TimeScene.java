/*
 * Shows a type 5 notification only when the current time falls inside one of the windows
 * configured by TimeSceneConfig. There is no high-priority path, and ads are refreshed only when a
 * window matches.
 */
package org.selrera.notify.quicken.scene;

import android.content.Context;
import android.text.TextUtils;

import org.selrera.notify.R;
import org.selrera.notify.quicken.ad.SceneConfig;
import org.selrera.notify.quicken.config.TimeSceneConfig;
import org.selrera.notify.quicken.loader.TimeInterstitialLoader;
import org.selrera.notify.quicken.loader.TimeNativeLoader;
import org.selrera.notify.quicken.model.NotifyMessage;
import org.selrera.notify.quicken.notify.NotificationHelper;
import org.selrera.notify.quicken.notify.NotifyStats;
import org.selrera.notify.quicken.scheduler.NotifyScene;
import org.selrera.notify.quicken.util.TimeUtils;

public final class TimeScene extends NotifyScene {
    private boolean triggered = false;

    public TimeScene(Context context) {
        super(context);
    }

    @Override
    public boolean showIfReady() {
        // 该场景没有高优先级弹出
        highPriority = false;
        return false;
    }

    @Override
    public boolean showIfDue() {
        // The rule is a list of windows separated by semicolons, each giving a start and an end
        // separated by a comma. Both parts go through TimeUtils.parseTimeToMillis, and fields
        // after the second are ignored.
        String showTimeRule = TimeSceneConfig.getInstance(context).getShowTime();
        boolean valid = false;

        if (!TextUtils.isEmpty(showTimeRule)) {
            //规则以;分割，需要解析
            String[] showTimeArray = showTimeRule.split(";");
            if (showTimeArray != null && showTimeArray.length != 0) {
                for (String showTime : showTimeArray) {
                    // Empty entries, such as the one left by a trailing semicolon, are skipped, as
                    // are entries with fewer than two comma fields.
                    if (!TextUtils.isEmpty(showTime)) {
                        String[] timeRangeArray = showTime.split(",");
                        if (timeRangeArray != null && timeRangeArray.length >= 2) {
                            // 触发规则
                            long startTime = TimeUtils.parseTimeToMillis(timeRangeArray[0]);
                            long endTime = TimeUtils.parseTimeToMillis(timeRangeArray[1]);
                            long now = System.currentTimeMillis();
                            // Both bounds are inclusive, and the first matching window ends the
                            // search. A window whose end parses earlier than its start never
                            // matches.
                            if (now >= startTime && now <= endTime) {
                                valid = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Only a matching window shows anything, and the return value tells the dispatcher whether
        // to mark this scene as shown.
        if (valid) {
            triggered = true;

            if (triggered) {
                if (isAdRequestEnabled()) {
                    TimeNativeLoader.getInstance(context).reload();
                    TimeInterstitialLoader.getInstance(context).startLoad();
                }

                final NotifyMessage notify = new NotifyMessage();
                notify.type = 5;
                notify.title = context.getString(R.string.notify_scene_time_title);
                notify.content = context.getString(R.string.notify_scene_time_content);
                NotificationHelper.showNotification(context, notify);

                NotifyStats.reportEvent(NotifyStats.PERIOD, NotifyStats.RECYCLING_MEMORY, NotifyStats.SUCCESS_RESULT, TimeUtils.getCurrentTime(),
                        NotifyStats.CLEAN_APP, String.valueOf(TimeSceneConfig.getInstance(context).getButtonStyle()));
            }
        }

        return valid;
    }

    /**
     * Keys and config used by NotifyScene for this scene's cooldown, daily counts and priority.
     */
    @Override
    public final String getShowTimeKey() {
        return "sp_key_notify_scene_time_show_time";
    }

    @Override
    public final String getInfoCountKey() {
        return "sp_key_notify_scene_time_info_show_count";
    }

    @Override
    public final String getAlarmCountKey() {
        return "sp_key_notify_scene_time_alarm_show_count";
    }

    @Override
    public final SceneConfig getConfig() {
        return TimeSceneConfig.getInstance(context);
    }
}
