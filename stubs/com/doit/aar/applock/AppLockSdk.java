package com.doit.aar.applock;

/**
 * Stand-in for the app-lock library's entry point. It keeps the host the app sets and locks
 * nothing.
 */
public final class AppLockSdk {
    private static Host host;

    private AppLockSdk() {
    }

    public static void setHost(Host appLockHost) {
        host = appLockHost;
    }

    /**
     * The app's side of the app lock.
     */
    public interface Host {
    }
}
