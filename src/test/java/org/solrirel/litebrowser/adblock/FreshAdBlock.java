/*
 * Nulls one static field in each of six singleton classes, so the next getInstance call builds a
 * new instance for the current test's application. Tests call start in their @Before.
 */
package org.solrirel.litebrowser.adblock;

import org.robolectric.util.ReflectionHelpers;
import org.solrirel.litebrowser.settings.BrowserSettings;

/**
 * Robolectric keeps static fields from test to test; on a device each test would be a new
 * process. This drops the ad-block singletons that hold the previous test's application.
 */
final class FreshAdBlock {
    static void start() {
        for (Class<?> singleton : new Class<?>[] {AdBlockDbManager.class, AdBlockPrefs.class, AdBlockStateManager.class,
                CommonPrefs.class, HostsFileManager.class, BrowserSettings.class}) {
            // Each class must have a static field named instance, since ReflectionHelpers throws
            // otherwise. Renaming that field breaks every test that calls start.
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
    }
}
