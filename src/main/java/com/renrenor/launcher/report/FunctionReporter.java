/*
 * Passes feature-use counts to a delegate set once at start-up.
 */
package com.renrenor.launcher.report;

import android.content.Context;

/**
 * Reports the uses of the app's features through the delegate the app sets at start-up.
 */
public final class FunctionReporter {
    private static ReportDelegate delegate;

    public static void setDelegate(ReportDelegate reportDelegate) {
        delegate = reportDelegate;
    }

    public static void log(Context context, int functionId) {
        // A single use counts as one.
        log(context, functionId, 1);
    }

    public static void log(Context context, int functionId, int times) {
        // Until setDelegate runs, and after it is given null, every report is dropped without a
        // trace.
        if (delegate != null) {
            delegate.onFunction(context, functionId, times);
        }
    }
}
