package org.saturn.splash.sdk.config;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the splash SDK's loader of splash_ad.prop: running it reads the file anew.
 */
public final class SplashConfigLoader$2 implements Runnable {
    static a_2 config;

    private final Context context;

    public SplashConfigLoader$2(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        config = new a_2(context, "splash_ad.prop");
    }
}
