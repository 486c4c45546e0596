package com.android.commonlib.util;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * Stand-in for the common library's shared background looper.
 */
public final class BackgroundLooper {
    private static HandlerThread thread;

    private BackgroundLooper() {
    }

    /**
     * Returns the looper of a shared background thread, started on first use.
     */
    public static synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("commonlib-background");
            thread.start();
        }
        return thread.getLooper();
    }
}
