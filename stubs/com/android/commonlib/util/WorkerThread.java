package com.android.commonlib.util;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * Stand-in for the common library's shared worker thread.
 */
public final class WorkerThread {
    private static HandlerThread thread;

    private WorkerThread() {
    }

    /**
     * Returns the looper of the shared worker thread, started on first use.
     */
    public static synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("commonlib-worker-thread");
            thread.start();
        }
        return thread.getLooper();
    }
}
