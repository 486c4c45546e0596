package com.android.commonlib.monitor.tracker;

/**
 * Stand-in for the common library's app-usage tracker. It keeps its current session (null when
 * none was started, which is always here) and the callback it reports to.
 */
public final class UsageTracker {
    public Session session;
    public Callback callback;

    /**
     * A tracking session, counted only while active.
     */
    public static final class Session {
        public boolean active;
    }

    /**
     * Receives the tracker's usage reports.
     */
    public interface Callback {
    }
}
