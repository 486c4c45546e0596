package org.feature;

import android.content.Context;

/**
 * Stand-in for the feature SDK's start-up: it keeps the application context and starts nothing.
 */
public final class FeatureInit {
    private static Context context;

    private FeatureInit() {
    }

    public static void init(Context context) {
        FeatureInit.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
