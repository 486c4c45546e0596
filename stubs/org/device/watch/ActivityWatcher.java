package org.device.watch;

import android.content.Context;

/**
 * Stand-in for the activity-watch SDK. It keeps the context and the app's reporter; start watches
 * nothing, so no report is ever made.
 */
public final class ActivityWatcher {
    public static WatchReporter reporter;
    private static ActivityWatcher instance;
    private final Context context;

    private ActivityWatcher(Context context) {
        this.context = context;
    }

    public static synchronized ActivityWatcher getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityWatcher(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void start() {
    }
}
