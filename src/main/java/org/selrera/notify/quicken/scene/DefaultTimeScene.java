/*
 * Fallback scene that never fires on the high-priority pass and, whenever the dispatcher reaches
 * it in the due pass, posts a type 6 notification. Because showIfDue always returns true, scenes
 * sorted after it are not reached once it is eligible.
 */
package org.selrera.notify.quicken.scene;

import android.content.Context;

import org.selrera.notify.R;
import org.selrera.notify.quicken.ad.SceneConfig;
import org.selrera.notify.quicken.config.DefaultSceneConfig;
import org.selrera.notify.quicken.loader.DefaultNativeLoader;
import org.selrera.notify.quicken.model.NotifyMessage;
import org.selrera.notify.quicken.notify.NotificationHelper;
import org.selrera.notify.quicken.notify.NotifyStats;
import org.selrera.notify.quicken.scheduler.NotifyScene;
import org.selrera.notify.quicken.util.TimeUtils;

public final class DefaultTimeScene extends NotifyScene {
    private boolean triggered = false;

    public DefaultTimeScene(Context context) {
        super(context);
    }

    @Override
    public boolean showIfReady() {
        // 该场景没有高优先级弹出
        highPriority = false;
        return false;
    }

    /**
     * Always shows and returns true; the triggered flag is set just before the check, so the body
     * runs on every call. Only the native loader is refreshed here, with no interstitial.
     */
    @Override
    public boolean showIfDue() {
        triggered = true;

        if (triggered) {
            if (isAdRequestEnabled()) {
                DefaultNativeLoader.getInstance(context).reload();
            }

            final NotifyMessage notify = new NotifyMessage();
            notify.type = 6;
            notify.title = context.getString(R.string.notify_scene_time_title);
            notify.content = context.getString(R.string.notify_scene_time_content);
            NotificationHelper.showNotification(context, notify);

            // The event records the current time and this scene's button style.
            NotifyStats.reportEvent(NotifyStats.DEFAULT_SOURCE, NotifyStats.RECYCLING_MEMORY, NotifyStats.SUCCESS_RESULT, TimeUtils.getCurrentTime(),
                    NotifyStats.CLEAN_APP, String.valueOf(DefaultSceneConfig.getInstance(context).getButtonStyle()));
        }

        // 此预情景没有trigger场景，所以必然为true
        return true;
    }

    /**
     * Keys and config used by NotifyScene for this scene's cooldown, daily counts and priority.
     */
    @Override
    public final String getShowTimeKey() {
        return "sp_key_notify_scene_default_show_time";
    }

    @Override
    public final String getInfoCountKey() {
        return "sp_key_notify_scene_default_info_show_count";
    }

    @Override
    public final String getAlarmCountKey() {
        return "sp_key_notify_scene_default_alarm_show_count";
    }

    @Override
    public final SceneConfig getConfig() {
        return DefaultSceneConfig.getInstance(context);
    }
}
