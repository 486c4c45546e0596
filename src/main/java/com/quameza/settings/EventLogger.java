package com.quameza.settings;

import android.os.Bundle;

import com.renrenor.launcher.report.event.StatsClient;

/**
 * Logs an event that names itself in its "name_s" field.
 */
public final class EventLogger {
    /**
     * Always sends under one fixed event number; the Bundle tells the events apart through its
     * name_s field, as StatsClient.logCode builds it.
     */
    public static void log(Bundle args) {
        StatsClient.getInstance().logEvent(67240565, args);
    }
}
