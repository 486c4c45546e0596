package com.rommel.rx;

import android.content.Context;

/**
 * Stand-in for the Rx helper library's set-up: it keeps the context it is given.
 */
public final class Rx {
    private static Context context;

    private Rx() {
    }

    public static void init(Context ctx) {
        context = ctx;
    }
}
