package com.lib.lockerlib;

/**
 * Stand-in for the locker library's host hook: it keeps the provider the app sets.
 */
public final class LockerLib {
    public static Provider provider;

    private LockerLib() {
    }

    /**
     * The app's side of the locker library.
     */
    public interface Provider {
    }
}
