package org.d.a;

import android.content.Context;

/**
 * Stand-in for an SDK's obfuscated file-update hook: the app asks it whether an updated file is
 * the SDK's own and, if so, has it reload. The SDK's own data file is not part of this build, so
 * no file is its own and there is nothing to reload.
 */
public final class b_2 {
    private static b_2 instance;
    private final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    /**
     * The shared instance, made with the first context given.
     */
    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2(context);
        }
        return instance;
    }

    /**
     * Whether the updated file is this SDK's own; always false, as it owns none here.
     */
    public boolean a(String fileName) {
        return false;
    }

    /**
     * Reloads the SDK's own file; there is none, so nothing happens.
     */
    public void b() {
    }
}
