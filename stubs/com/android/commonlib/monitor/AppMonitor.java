package com.android.commonlib.monitor;

import android.content.Context;

import com.android.commonlib.monitor.tracker.UsageTracker;

import java.util.concurrent.Executor;

/**
 * Stand-in for the common library's app monitor. It keeps the executor it is given, a window
 * watcher switch and a usage tracker; it watches and tracks nothing itself.
 */
public final class AppMonitor {
    private static AppMonitor instance;

    public Executor executor;
    public Watcher watcher = new Watcher();
    public UsageTracker tracker = new UsageTracker();

    private AppMonitor() {
    }

    public static synchronized AppMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new AppMonitor();
        }
        return instance;
    }

    /**
     * The monitor's foreground-window watcher; it watches only while enabled.
     */
    public static final class Watcher {
        public boolean enabled = true;
    }
}
