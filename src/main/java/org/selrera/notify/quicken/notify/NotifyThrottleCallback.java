/*
 * Used as the process-clear callback: when clearing finishes, it stores the starting size minus
 * the freed kilobytes under one pref key.
 */
package org.selrera.notify.quicken.notify;

import android.content.Context;

import com.sword.taskmanager.processclear.ProcessClearer;
import com.sword.taskmanager.processclear.ProcessRunningInfo;

import java.util.List;

/**
 * 通知限流的清内存的回调
 */
public final class NotifyThrottleCallback implements ProcessClearer.ProcessClearCallback {
    final long beforeSize;
    final Context context;

    public NotifyThrottleCallback(long beforeSize, Context context) {
        this.beforeSize = beforeSize;
        this.context = context;
    }

    @Override
    public final void onCleared(long freedKb, int killCount, List<ProcessRunningInfo> processes) {
        // For example, beforeSize 2000 and freedKb 500 store 1500.
        long usedAfterClear = beforeSize - freedKb;
        PrefsHelper.saveLong(context, "sp_key_mobine_no_free_data_size", usedAfterClear);
    }
}
