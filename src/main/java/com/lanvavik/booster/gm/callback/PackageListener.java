/*
 * Callback pair for a package being installed or removed, keyed by package name.
 */
package com.lanvavik.booster.gm.callback;

public interface PackageListener {
    void onPackageAdded(String pkgName);

    void onPackageRemoved(String pkgName);
}
