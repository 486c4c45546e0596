package com.nox;

import android.content.Context;

/**
 * Stand-in for the Nox SDK's entry point. It keeps the context and provider it is set up with and
 * contacts nothing.
 */
public final class NoxSdk {
    private static Context context;
    private static Provider provider;

    private NoxSdk() {
    }

    public static void init(Context ctx, Provider noxProvider) {
        context = ctx;
        provider = noxProvider;
    }

    /**
     * The app's side of the SDK.
     */
    public interface Provider {
    }
}
