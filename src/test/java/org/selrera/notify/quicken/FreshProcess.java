/*
 * Puts the test process back into a fresh state; every test class here calls start() from its
 * @Before so no test sees another's singletons or a 1970 clock.
 */
package org.selrera.notify.quicken;

import android.os.SystemClock;

import org.robolectric.util.ReflectionHelpers;
import org.selrera.notify.quicken.config.CleanSceneConfig;
import org.selrera.notify.quicken.config.DefaultSceneConfig;
import org.selrera.notify.quicken.config.NotifyConfig;
import org.selrera.notify.quicken.config.RecommendSceneConfig;
import org.selrera.notify.quicken.config.TimeSceneConfig;
import org.selrera.notify.quicken.loader.CleanInterstitialLoader;
import org.selrera.notify.quicken.loader.CleanNativeLoader;
import org.selrera.notify.quicken.loader.DefaultNativeLoader;
import org.selrera.notify.quicken.loader.RecommendNativeLoader;
import org.selrera.notify.quicken.loader.TimeInterstitialLoader;
import org.selrera.notify.quicken.loader.TimeNativeLoader;

/**
 * Robolectric keeps the app's static fields from test to test; on a device each test would be a
 * new process. This drops the singletons that hold the previous test's application, and sets the
 * framework's clock, which starts in 1970, to the wall-clock time the app reads.
 */
public final class FreshProcess {
    public static void start() {
        // The tests compare stored check and show times against this clock, as elapse() and the
        // day limit test do.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // A singleton that keeps the application survives between tests unless its class is listed
        // here; each listed class has a static field named instance.
        for (Class<?> singleton : new Class<?>[] {CleanSceneConfig.class, DefaultSceneConfig.class,
                NotifyConfig.class, RecommendSceneConfig.class, TimeSceneConfig.class,
                CleanInterstitialLoader.class, CleanNativeLoader.class, DefaultNativeLoader.class,
                RecommendNativeLoader.class, TimeInterstitialLoader.class, TimeNativeLoader.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
    }
}
