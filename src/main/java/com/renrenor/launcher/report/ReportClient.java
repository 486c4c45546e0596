/*
 * Sends events named by a string straight to AnalyticsHub.
 */
package com.renrenor.launcher.report;

import android.content.Context;
import android.os.Bundle;

import org.stats.analytics.AnalyticsHub;

/**
 * Sends events that are known by name rather than by number.
 */
public final class ReportClient {
    public static void sendEvent(Context context, String name, Bundle args) {
        // The context is accepted but not used.
        AnalyticsHub.getInstance().logEvent(name, args);
    }
}
