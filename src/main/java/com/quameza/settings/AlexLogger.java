package com.quameza.settings;

import android.os.Bundle;

import com.renrenor.launcher.report.event.StatsClient;

/**
 * Passes the keep-alive library's events on to the app's analytics.
 */
public final class AlexLogger {
    /**
     * Forwards the event number and its Bundle unchanged to the shared StatsClient instance.
     */
    public static void log(int eventId, Bundle args) {
        StatsClient.getInstance().logEvent(eventId, args);
    }
}
