/*
 * Logs an event by number alone.
 */
package com.renrenor.launcher.stats;

import android.content.Context;
import android.os.Bundle;

import com.renrenor.launcher.report.event.StatsClient;

/**
 * Logs a bare event by its number.
 */
public final class StatsLogger {
    public static void logEvent(Context context, int eventId) {
        // Sends an empty Bundle rather than null.
        StatsClient.getInstance().logEvent(eventId, new Bundle());
    }
}
