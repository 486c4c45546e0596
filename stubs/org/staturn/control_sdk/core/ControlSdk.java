package org.staturn.control_sdk.core;

import android.content.Context;

import org.staturn.control_sdk.strategy.StrategyCallback;

/**
 * Stand-in for the user-control SDK. It keeps the context and callback it is given; it fetches no
 * strategy, so no user is under control and the callback is never called.
 */
public final class ControlSdk {
    static Context context;
    static StrategyCallback callback;

    public static void init(Context context, StrategyCallback callback) {
        ControlSdk.context = context;
        ControlSdk.callback = callback;
    }

    /**
     * False: no control strategy is ever received.
     */
    public static boolean isControlled(Context context) {
        return false;
    }

    /**
     * The SDK keeps no prop file in this build, so an updated file changes nothing.
     */
    public static void onPropUpdated(Context context, String fileName) {
    }
}
