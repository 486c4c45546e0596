/*
 * Keeps the application context in a static field for the app's parts to read after init.
 */
package com.renrenor.tools.booster.app;

import android.content.Context;

/**
 * The last start-up step of every process: the process-wide context that the app's parts read.
 */
public final class AppSetup {
    public static Context context;

    public static void init(Context application) {
        context = application;
    }
}
