/*
 * Keeps the booster's application context in a static field once init runs.
 */
package com.renrenor.tools.booster.config;

import android.content.Context;

/**
 * The booster's process-wide context, set first thing at start-up.
 */
public final class BoosterConfig {
    public static Context context;

    public static void init(Context application) {
        context = application;
    }
}
