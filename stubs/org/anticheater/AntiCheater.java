package org.anticheater;

/**
 * Stand-in for the anti-cheat SDK. It keeps the delegate it is given and never calls it: no
 * device check is run and nothing is sent.
 */
public final class AntiCheater {
    private static AntiCheatDelegate shumengDelegate;

    private AntiCheater() {
    }

    public static void setShumengDelegate(AntiCheatDelegate delegate) {
        shumengDelegate = delegate;
    }
}
