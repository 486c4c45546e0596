package org.saturn.common;

import android.content.Context;

/**
 * Stand-in for the ad SDK's common module: init keeps the application context.
 */
public final class SaturnCommon {
    static Context context;

    public static void init(Context context) {
        SaturnCommon.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
