package com.lib.promote.report;

import android.content.Context;

/**
 * Stand-in for the promote library's reporter: it keeps the listener the app reports function use
 * through.
 */
public final class PromoteReporter {
    private static final PromoteReporter INSTANCE = new PromoteReporter();

    public Listener listener;

    private PromoteReporter() {
    }

    public static PromoteReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Told when a promoted function is used.
     */
    public interface Listener {
        void onFunction(Context context, int functionItemId);
    }
}
