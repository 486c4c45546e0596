package com.android.commonlib.util;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * Stand-in for the common library's thread helpers: a shared worker looper and the main looper.
 */
public final class ThreadUtils {
    private static HandlerThread worker;

    private ThreadUtils() {
    }

    /**
     * Returns the looper of a shared worker thread, started on first use.
     */
    public static synchronized Looper getWorkerLooper() {
        if (worker == null) {
            worker = new HandlerThread("commonlib-worker");
            worker.start();
        }
        return worker.getLooper();
    }

    public static Looper getMainLooper() {
        return Looper.getMainLooper();
    }
}
