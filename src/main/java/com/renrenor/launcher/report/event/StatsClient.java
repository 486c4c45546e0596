/*
 * One eager singleton that sends every numbered event to AnalyticsHub. The static helpers and
 * logCode all go through logEvent, so that method is the single place where numbered events leave
 * the app.
 */
package com.renrenor.launcher.report.event;

import android.content.Context;
import android.os.Bundle;

import org.stats.analytics.AnalyticsHub;

/**
 * The app's analytics client: hands each event to the analytics SDK.
 */
public final class StatsClient {
    private static final StatsClient INSTANCE = new StatsClient();

    public static StatsClient getInstance() {
        return INSTANCE;
    }

    public static void reportEvent(Context context, int eventId, Bundle args) {
        // The context is accepted but not used.
        INSTANCE.logEvent(eventId, args);
    }

    /**
     * A crash reporter's event; its label is not part of what goes out.
     */
    public static void report(int eventId, String label, Bundle args) {
        INSTANCE.logEvent(eventId, args);
    }

    public void logEvent(int eventId, Bundle args) {
        AnalyticsHub.getInstance().logEvent(eventId, args);
    }

    /**
     * A code goes out as the name of a name event.
     */
    public void logCode(String code) {
        Bundle args = new Bundle();
        // The code travels as name_s under the same event number that EventLogger uses.
        args.putString("name_s", code);
        logEvent(67240565, args);
    }
}
