/*
 * Wraps one launch-pad game as its package name; toString returns that name, so anything that
 * prints the item shows the package.
 */
package com.lanvavik.booster.gm.launchpad.model;

/**
 * A game on the launch pad.
 */
public final class LaunchItem {
    public final String packageName;

    public LaunchItem(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return packageName;
    }
}
