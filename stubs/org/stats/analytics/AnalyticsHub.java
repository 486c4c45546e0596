package org.stats.analytics;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the analytics SDK: events are written to the log and sent nowhere.
 */
public final class AnalyticsHub {
    private static final AnalyticsHub INSTANCE = new AnalyticsHub();

    public static AnalyticsHub getInstance() {
        return INSTANCE;
    }

    public void logEvent(int eventId, Bundle args) {
        Log.i("AnalyticsHub", eventId + " " + args);
    }

    public void logEvent(String eventName, Bundle args) {
        Log.i("AnalyticsHub", eventName + " " + args);
    }
}
