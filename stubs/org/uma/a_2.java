package org.uma;

import android.content.Context;

/**
 * Stand-in for the Uma SDK's obfuscated context holder. Field {@code a} is the context
 * {@link UmaContext#init} keeps; it is null until then.
 */
public final class a_2 {
    public static Context a;

    private a_2() {
    }
}
