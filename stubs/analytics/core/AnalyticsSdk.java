package analytics.core;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.alex.analytics.AlexConfig;
import org.alex.analytics.AlexFeature;

/**
 * Stand-in for the analytics SDK's entry point. It keeps what the app hands it (application,
 * feature values, info provider and callback) and sends nothing anywhere.
 */
public final class AnalyticsSdk {
    private static Application application;
    private static final Map<AlexFeature, Integer> features = new HashMap<>();
    private static Class<?> infoProviderClass;
    private static AlexConfig.InfoCallback infoCallback;

    private AnalyticsSdk() {
    }

    public static void attach(Application app) {
        application = app;
    }

    public static synchronized void setFeature(AlexFeature feature, int value) {
        features.put(feature, value);
    }

    public static void setInfoProvider(Context context, Class<?> providerClass) {
        infoProviderClass = providerClass;
    }

    public static void setInfoCallback(AlexConfig.InfoCallback callback) {
        infoCallback = callback;
    }
}
