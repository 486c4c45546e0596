/*
 * Turns each feature use into a stats counter event.
 */
package com.renrenor.launcher.report;

import android.content.Context;

/**
 * Hands each use of a feature to the stats counters.
 */
public class ReportDelegate {
    public void onFunction(Context context, int functionId, int times) {
        // The feature id is used as the counter id unchanged.
        StatsCounter.count(context, functionId, times);
    }
}
