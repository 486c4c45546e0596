package com.lib.appsmanager;

/**
 * Stand-in for the apps-manager library's host hook: it keeps the provider the app sets.
 */
public final class AppsManager {
    public static Provider provider;

    private AppsManager() {
    }

    /**
     * The app's side of the apps-manager library.
     */
    public interface Provider {
    }
}
