/*
 * Holds one context statically for code without its own; get returns null before init, and
 * otherwise exactly what init was given.
 */
package com.renrenor.tools.booster.ui;

import android.content.Context;

/**
 * The application context for the app's screens.
 */
public final class UiContext {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context get() {
        return context;
    }
}
