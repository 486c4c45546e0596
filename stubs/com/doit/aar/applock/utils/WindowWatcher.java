package com.doit.aar.applock.utils;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app-lock library's window watcher. While it has listeners it polls, every
 * second on the main thread, the foreground activity through UsageStatsManager and reports each
 * change to the listeners. This needs the usage access permission (PACKAGE_USAGE_STATS granted by
 * the user) and API 22 or higher; without them no change is seen. Add and remove listeners on the
 * main thread.
 */
public final class WindowWatcher {
    public interface WindowChangeListener {
        void onWindowChanged(ComponentName componentName);

        void onSelfOnTop();
    }

    private static final long INTERVAL_MS = 1000;
    private static final long WINDOW_MS = 5000;
    private static WindowWatcher instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<WindowChangeListener> listeners = new CopyOnWriteArrayList<>();
    private ComponentName current;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            ComponentName top = queryForeground();
            if (top != null && !top.equals(current)) {
                current = top;
                boolean self = top.getPackageName().equals(context.getPackageName());
                for (WindowChangeListener listener : listeners) {
                    if (self) {
                        listener.onSelfOnTop();
                    } else {
                        listener.onWindowChanged(top);
                    }
                }
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    private WindowWatcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WindowWatcher getInstance(Context context) {
        if (instance == null) {
            instance = new WindowWatcher(context);
        }
        return instance;
    }

    public void addListener(WindowChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        handler.removeCallbacks(poll);
        handler.post(poll);
    }

    public void removeListener(WindowChangeListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            handler.removeCallbacks(poll);
            current = null;
        }
    }

    /**
     * Returns the activity most recently moved to the foreground within the last few seconds, or
     * null when there is no such event.
     */
    private ComponentName queryForeground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return null;
        }
        UsageStatsManager manager =
                (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = manager == null ? null : manager.queryEvents(now - WINDOW_MS, now);
        if (events == null) {
            return null;
        }
        ComponentName last = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            // ACTIVITY_RESUMED has the value of MOVE_TO_FOREGROUND on older releases.
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED
                    && event.getClassName() != null) {
                last = new ComponentName(event.getPackageName(), event.getClassName());
            }
        }
        return last;
    }
}
