package org.uma;

import android.content.Context;

/**
 * Stand-in for the Uma SDK's shared context holder. It keeps the context the app hands it in
 * {@link a_2#a}, the same place the SDK's obfuscated code reads it from.
 */
public final class UmaContext {
    private UmaContext() {
    }

    /**
     * Keeps the context for the SDK's modules.
     */
    public static void init(Context context) {
        a_2.a = context;
    }

    /**
     * The context kept by {@link #init}, or null before it.
     */
    public static Context get() {
        return a_2.a;
    }
}
