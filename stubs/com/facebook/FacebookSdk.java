package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Facebook SDK's entry point. It keeps the context and executor it is given and
 * contacts nothing.
 */
public final class FacebookSdk {
    private static Context applicationContext;
    private static Executor executor;

    private FacebookSdk() {
    }

    /**
     * Unlike the real SDK, initializing here only stores the context.
     */
    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setExecutor(Executor sdkExecutor) {
        executor = sdkExecutor;
    }
}
