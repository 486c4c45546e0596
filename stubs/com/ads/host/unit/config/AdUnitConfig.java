package com.ads.host.unit.config;

import android.content.Context;

/**
 * Stand-in for the ad host's ad-unit config that the ad SDK is set up with. It keeps the app
 * context and holds no ad units: no ad is ever requested.
 */
public final class AdUnitConfig {
    private static AdUnitConfig instance;
    private final Context context;

    private AdUnitConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AdUnitConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AdUnitConfig(context);
        }
        return instance;
    }
}
