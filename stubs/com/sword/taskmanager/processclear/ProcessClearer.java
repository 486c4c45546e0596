package com.sword.taskmanager.processclear;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sword.taskmanager.memory.MemoryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the task-manager SDK's process clearer. start() kills, on the main looper, the
 * background processes of other apps through ActivityManager, then calls back with the memory that
 * became available (KB), how many processes were killed and which.
 */
public class ProcessClearer {
    public interface ProcessClearCallback {
        void onCleared(long freedKb, int killedCount, List<ProcessRunningInfo> killed);
    }

    private final Context context;
    private ProcessClearCallback callback;

    public ProcessClearer(Context context, ProcessClearCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                clear();
            }
        });
    }

    /**
     * Drops the callback, so a clear still running reports to no one.
     */
    public void release() {
        callback = null;
    }

    private void clear() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long availableBefore = MemoryUtils.getAvailableMemory();
        List<ProcessRunningInfo> killed = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                        || process.pkgList == null) {
                    continue;
                }
                for (String packageName : process.pkgList) {
                    if (!packageName.equals(context.getPackageName())) {
                        am.killBackgroundProcesses(packageName);
                        killed.add(new ProcessRunningInfo(packageName, process.pid));
                    }
                }
            }
        }
        long freed = Math.max(0, MemoryUtils.getAvailableMemory() - availableBefore);
        if (callback != null) {
            callback.onCleared(freed, killed.size(), killed);
        }
    }
}
