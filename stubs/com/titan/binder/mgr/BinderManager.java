package com.titan.binder.mgr;

import android.content.Context;

/**
 * Stand-in for the binder-manager library. It keeps the host and context it is given; start and
 * detach only record the state, no binder is published.
 */
public final class BinderManager {
    private static Host host;
    private static Context context;
    private static boolean started;

    private BinderManager() {
    }

    public static void init(Host binderHost) {
        host = binderHost;
    }

    public static void start(Context ctx) {
        context = ctx;
        started = true;
    }

    public static void detach() {
        started = false;
    }

    /**
     * The app's side of the binder manager.
     */
    public interface Host {
    }
}
