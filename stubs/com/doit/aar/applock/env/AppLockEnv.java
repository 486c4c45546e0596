package com.doit.aar.applock.env;

/**
 * Stand-in for the app-lock library's environment: it keeps the host helper the app sets.
 */
public final class AppLockEnv {
    public static Helper helper;

    private AppLockEnv() {
    }

    /**
     * The app's helper for the app lock.
     */
    public interface Helper {
    }
}
