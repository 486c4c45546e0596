package org.saturn.sdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's holder of its context and config.
 */
public final class SaturnHolder {
    public static Context context;
    public static SaturnConfig config;
}
