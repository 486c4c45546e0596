/*
 * Decides when to raise a memory notification and which of four variants to show. showIfReady
 * fires a high-priority alert on high overall usage. showIfDue compares used memory with a
 * baseline stored under sp_key_mobine_no_free_data_size. Both set notified and call
 * showNotification, which combines a random digit with the priority flag to pick types 1 to 4.
 * Type 3 appears only after an asynchronous process clear, whose callback also rewrites the
 * baseline that later showIfDue calls measure against.
 */
package org.selrera.notify.quicken.scene;

import android.content.Context;

import com.sword.taskmanager.processclear.ProcessClearer;
import com.sword.taskmanager.processclear.ProcessRunningInfo;

import java.math.BigDecimal;
import java.util.List;

import org.selrera.notify.R;
import org.selrera.notify.quicken.ad.SceneConfig;
import org.selrera.notify.quicken.config.CleanSceneConfig;
import org.selrera.notify.quicken.loader.CleanInterstitialLoader;
import org.selrera.notify.quicken.loader.CleanNativeLoader;
import org.selrera.notify.quicken.model.NotifyMessage;
import org.selrera.notify.quicken.notify.NotificationHelper;
import org.selrera.notify.quicken.notify.NotifyStats;
import org.selrera.notify.quicken.notify.NotifyThrottle;
import org.selrera.notify.quicken.notify.NotifyThrottleCallback;
import org.selrera.notify.quicken.notify.PrefsHelper;
import org.selrera.notify.quicken.scheduler.NotifyScene;

public final class BoosterScene extends NotifyScene {
    /**
     * Set true by whichever check decides to show; showNotification returns early while it is
     * false.
     */
    private boolean notified;
    /**
     * Released bytes as a fraction of total or used memory, reported by showNotification for the
     * non-high-priority types.
     */
    private float releaseRatio;
    /**
     * Used memory above the saved baseline; type 4 turns it into the figure in its title.
     */
    private long releasableBytes;

    public BoosterScene(Context context) {
        super(context);
    }

    /**
     * Fires when the usage percent is at or above the absolute threshold, for example 92 against
     * 90, and sets highPriority so markShown counts the show as an alarm; when it does not fire,
     * highPriority is left unchanged.
     */
    @Override
    public boolean showIfReady() {
        boolean ready = false;

        float memoryAbsoluteThreshold = CleanSceneConfig.getInstance(context).getMemoryAbsoluteThreshold();
        if (NotifyThrottle.getUsagePercent() >= memoryAbsoluteThreshold) {
            highPriority = true;
            ready = true;
            notified = true;

            showNotification();
        }

        return ready;
    }

    @Override
    public boolean showIfDue() {
        boolean triggered = false;
        // Cleared first, so a show from here is counted against the info counter.
        highPriority = false;

        final long totalMemory = NotifyThrottle.getTotalMemory();
        final int memoryLimitMB = CleanSceneConfig.getInstance(context).getMemoryLimit();
        final long usedMemory = NotifyThrottle.getUsedMemory();

        long lastUsedMemoryMinusFreeMemory = PrefsHelper.loadLong(context, "sp_key_mobine_no_free_data_size");
        // A non-positive baseline means none has been saved yet, so a process clear is started
        // with NotifyThrottleCallback holding the current used memory, and this pass shows
        // nothing.
        if (lastUsedMemoryMinusFreeMemory <= 0) {
            // 首次启动时，保存
            new ProcessClearer(context, new NotifyThrottleCallback(usedMemory, context)).start();
            notified = false;
        } else {
            // 可释放空间，计算巨坑！
            releasableBytes = usedMemory - lastUsedMemoryMinusFreeMemory;
            // Used memory at or below the baseline leaves nothing to release.
            if (releasableBytes <= 0) {
                notified = false;
            } else {
                // The 1024L keeps the byte product in long; in int it would overflow from 2048 MB
                // up. Devices within the limit divide by total memory, larger ones by used memory.
                if (totalMemory <= (memoryLimitMB * 1024L * 1024)) {
                    // Example: 2 GiB total, 1.5 GiB used and a 1.2 GiB baseline give 0.3 GiB
                    // releasable and a ratio of 0.15.
                    releaseRatio = releasableBytes * 1.0F / totalMemory * 1.0F;
                    float memorySmallThreshold = CleanSceneConfig.getInstance(context).getMemorySmallThreshold();
                    if (releaseRatio > memorySmallThreshold) {
                        notified = true;
                        triggered = true;

                        showNotification();
                    }
                } else {
                    // Example: 3 GiB used against a 2.4 GiB baseline gives 0.6 / 3 = 0.2, checked
                    // against the big threshold.
                    releaseRatio = releasableBytes * 1.0F / usedMemory * 1.0F;
                    float memoryBigThreshold = CleanSceneConfig.getInstance(context).getMemoryBigThreshold();
                    if (releaseRatio > memoryBigThreshold) {
                        notified = true;
                        triggered = true;

                        showNotification();
                    }
                }
            }
        }

        return triggered;
    }

    private void showNotification() {
        if (!notified) {
            return;
        }

        // Ad loaders are refreshed only when the shared ad-request strategy is 1.
        if (isAdRequestEnabled()) {
            CleanNativeLoader.getInstance(context).reload();
            CleanInterstitialLoader.getInstance(context).startLoad();
        }

        final NotifyMessage notify = new NotifyMessage();
        notify.type = 1;
        int buttonStyle = CleanSceneConfig.getInstance(context).getButtonStyle();

        String chances = CleanSceneConfig.getInstance(context).getBoostChances();

        // A digit from 0 to 9 is looked up as a character in the boost-chances string, so "0123"
        // picks the boost branch for four draws in ten.
        int rand = (int) (Math.random() * 10);
        if (rand == 10) {
            rand = 0;
        }

        if (chances.contains(String.valueOf(rand))) {
            // A chance hit gives type 1 when high priority and type 3 otherwise; a miss gives type
            // 2 or 4. High-priority events report the usage percent, the others the release ratio.
            if (highPriority) {
                // 1.高内消
                NotifyStats.reportEvent(NotifyStats.CLEAN, NotifyStats.MEMORY_ALERT, NotifyStats.SUCCESS_RESULT,
                        String.valueOf(NotifyThrottle.getUsagePercent()), NotifyStats.BOOST, String.valueOf(buttonStyle));

                notify.type = 1;
            } else {
                // 2.空进记录
                NotifyStats.reportEvent(NotifyStats.CLEAN, NotifyStats.CLOSE_APP, NotifyStats.SUCCESS_RESULT,
                        String.valueOf(releaseRatio), NotifyStats.BOOST, String.valueOf(buttonStyle));

                notify.type = 3;
            }
        } else {
            if (highPriority) {
                // 3.高内消
                NotifyStats.reportEvent(NotifyStats.CLEAN, NotifyStats.MEMORY_ALERT, NotifyStats.SUCCESS_RESULT,
                        String.valueOf(NotifyThrottle.getUsagePercent()), NotifyStats.CLEAN_APP, String.valueOf(buttonStyle));

                notify.type = 2;
            } else {
                // 4.空进记录
                NotifyStats.reportEvent(NotifyStats.CLEAN, NotifyStats.MEMORY_RELEASE, NotifyStats.SUCCESS_RESULT,
                        String.valueOf(releaseRatio), NotifyStats.CLEAN_APP, String.valueOf(buttonStyle));
                notify.type = 4;
            }
        }

        // 清理进程后在回调中弹出
        boolean showLater = false;
        if (notify.type == 1) {
            notify.title = context.getString(R.string.notify_scene_booster_title);
            notify.content = context.getString(R.string.notify_scene_booster_summary);
            notify.type = 1;
        } else if (notify.type == 2) {
            notify.title = context.getString(R.string.notify_scene_clean_title);
            notify.content = context.getString(R.string.notify_scene_clean_summary);
            notify.type = 2;
        } else if (notify.type != 4) {
            // Type 3 is posted from the clear callback instead, so showLater stops the final call
            // from posting a message that has no title yet.
            new ProcessClearer(context, new ProcessClearer.ProcessClearCallback() {
                @Override
                public void onCleared(final long clearedSpace, int clearedCount, List<ProcessRunningInfo> runningProcesses) {
                    // 记录到当前的空进可用数值中，这样便可用数值用于空进后的提升
                    final long afterClearUsedMemory = NotifyThrottle.getUsedMemory() - clearedSpace;
                    // Storing used memory minus cleared space as the new baseline makes later due
                    // checks count only memory used again after this clear; 1.8 GiB used and 0.5
                    // GiB cleared stores 1.3 GiB.
                    PrefsHelper.saveLong(context, "sp_key_mobine_no_free_data_size", afterClearUsedMemory);

                    notify.title = context.getString(R.string.notify_scene_booster_title);
                    notify.content = context.getString(R.string.notify_scene_booster_summary);
                    notify.processes = runningProcesses;
                    notify.type = 3;
                    NotificationHelper.showNotification(context, notify);
                }
            }).start();

            showLater = true;
        } else {
            // The division by 1024 is done in long before the float conversion, so the value is
            // whole: 3,000,000 bytes gives 2929, rounded to two places and shown as 2929.0
            // followed by M. A quotient of 1 or less uses the clean strings instead.
            float mbMemory = releasableBytes / 1024;
            if (mbMemory > 1) {
                BigDecimal decimal = new BigDecimal(mbMemory);
                decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);

                float mbValue = decimal.floatValue();
                notify.title = context.getString(R.string.notify_scene_release) + " " + mbValue + "M";
                notify.content = context.getString(R.string.notify_scene_release_summary);
            } else {
                notify.title = context.getString(R.string.notify_scene_clean_title);
                notify.content = context.getString(R.string.notify_scene_clean_summary);
            }

            notify.type = 4;
        }

        // Skipped only for type 3, whose callback posts the notification once the clear finishes.
        if (!showLater) {
            NotificationHelper.showNotification(context, notify);
        }
    }

    @Override
    public final String getShowTimeKey() {
        return "sp_key_notify_scene_clean_show_time";
    }

    @Override
    public final String getInfoCountKey() {
        return "sp_key_notify_scene_clean_info_show_count";
    }

    @Override
    public final String getAlarmCountKey() {
        return "sp_key_notify_scene_clean_alarm_show_count";
    }

    @Override
    public final SceneConfig getConfig() {
        return CleanSceneConfig.getInstance(context);
    }
}
