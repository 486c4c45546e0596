package com.sword.taskmanager.memory;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the task-manager SDK's memory readings: ActivityManager's MemoryInfo of the running
 * app, in KB.
 */
public final class MemoryUtils {
    private static ActivityManager.MemoryInfo read() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) ActivityThread.currentApplication().getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(info);
        return info;
    }

    public static long getTotalMemory() {
        return read().totalMem / 1024;
    }

    public static long getAvailableMemory() {
        return read().availMem / 1024;
    }

    public static long getFreeMemory() {
        return getAvailableMemory();
    }

    /**
     * The used share of total memory, from 0 to 1; 0 when the total is unknown.
     */
    public static float getPercent(long free, long total) {
        return total <= 0 ? 0f : (total - free) / (float) total;
    }
}
