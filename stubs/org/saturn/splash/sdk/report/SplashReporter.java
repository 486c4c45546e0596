package org.saturn.splash.sdk.report;

import android.content.Context;

/**
 * Stand-in for the splash SDK's reporter hook, which the app hands in to log function ids.
 */
public interface SplashReporter {
    void report(Context context, int id);
}
