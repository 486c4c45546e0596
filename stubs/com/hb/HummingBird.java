package com.hb;

import android.app.Application;

/**
 * Stand-in for the HummingBird SDK. It keeps the application and listener it is set up with and
 * does nothing else.
 */
public final class HummingBird {
    private static final HummingBird INSTANCE = new HummingBird();

    private boolean attached;
    private Application application;
    private Listener listener;

    private HummingBird() {
    }

    public static HummingBird get() {
        return INSTANCE;
    }

    public void attachBaseContext() {
        attached = true;
    }

    public void init(Application app, Listener hbListener) {
        application = app;
        listener = hbListener;
    }

    /**
     * The app's listener for the SDK.
     */
    public interface Listener {
    }
}
