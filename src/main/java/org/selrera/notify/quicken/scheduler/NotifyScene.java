/*
 * Base for notification scenes. It holds the context and the high-priority flag set by subclasses,
 * and turns each scene's config and preference keys into priority, enablement, cooldown, show
 * bookkeeping and sort order for the dispatcher.
 */
package org.selrera.notify.quicken.scheduler;

import android.content.Context;

import org.selrera.notify.quicken.ad.SceneConfig;
import org.selrera.notify.quicken.config.NotifyConfig;
import org.selrera.notify.quicken.notify.NotifyThrottle;
import org.selrera.notify.quicken.notify.PrefsHelper;

public abstract class NotifyScene implements Prioritized {
    public Context context;
    public boolean highPriority;

    public NotifyScene(Context context) {
        this.context = context;
    }

    @Override
    public final int getPriority() {
        return getConfig().getScenePriority();
    }

    public abstract SceneConfig getConfig();
    public abstract boolean showIfReady();
    public abstract boolean showIfDue();

    public abstract String getShowTimeKey();
    public abstract String getInfoCountKey();
    public abstract String getAlarmCountKey();

    public final boolean isEnabled() {
        return getConfig().isEnabled();
    }

    public final boolean isAdRequestEnabled() {
        int adRequestStrategy = NotifyConfig.getInstance(context).getAdRequestStrategy();
        return adRequestStrategy == 1;
    }

    /**
     * True when more than the interval has passed since the last show. A zero or negative gap,
     * from a clock set back or a saved time in the future, also counts as cooled down. With a
     * one-hour interval, a show 30 minutes ago gives false.
     */
    public final boolean isCooledDown() {
        long lastShowTime = PrefsHelper.loadLong(context, getShowTimeKey());
        long interval = getConfig().getIntervalMillis();
        long now = System.currentTimeMillis();
        return (now - lastShowTime) > interval || now - lastShowTime <= 0;
    }

    /**
     * Counts the show as an alarm when highPriority is set and as info otherwise, so it must
     * follow the showIfReady or showIfDue call that set the flag. It also bumps the global daily
     * count and the times read by isCooledDown and dispatch.
     */
    public final void markShown() {
        if (highPriority) {
            NotifyThrottle.recordShown(context, getAlarmCountKey());
        } else {
            NotifyThrottle.recordShown(context, getInfoCountKey());
        }

        PrefsHelper.saveLong(context, getShowTimeKey(), System.currentTimeMillis());

        //主动推荐和最后一次的显示时间，记录总的显示次数
        NotifyThrottle.recordShown(context, "sp_key_notify_clean_show_count");
        PrefsHelper.saveLong(context, "sp_key_last_show_time", System.currentTimeMillis());
    }

    /**
     * A null argument compares equal, and non-scene objects count as enabled. Example: this
     * enabled at priority 5 against an enabled 8 returns 1, so this sorts later. A disabled scene
     * against an enabled one also returns 1.
     */
    @Override
    public int compareTo(Prioritized prioritized) {
        if (prioritized == null) {
            return 0;
        }

        // Disabled scenes sort last; among the rest the higher priority comes first.
        boolean otherEnabled = !(prioritized instanceof NotifyScene) || ((NotifyScene) prioritized).isEnabled();
        if (isEnabled() != otherEnabled) {
            return otherEnabled ? 1 : -1;
        }

        if (prioritized.getPriority() > getPriority()) {
            return 1;
        }

        if (prioritized.getPriority() < getPriority()) {
            return -1;
        }

        return 0;
    }
}
