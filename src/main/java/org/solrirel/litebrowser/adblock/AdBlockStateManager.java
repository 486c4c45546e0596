package org.solrirel.litebrowser.adblock;

import android.content.Context;

/**
 * Holds the ad-block state as it was before the user's last toggle.
 */
public final class AdBlockStateManager {
    private static AdBlockStateManager instance = null;

    /** The application context. */
    public Context context;
    /** Whether blocking was on before the last toggle. */
    public boolean lastAdBlockEnabled;

    private AdBlockStateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdBlockStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdBlockStateManager(context);
        }
        return instance;
    }
}
