package org.track.hub;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the tracking hub SDK. It keeps the tracker and the scenes it is given and sends
 * nothing anywhere.
 */
public final class AnalyticsHub {
    private static Tracker tracker;
    private static final Map<String, Object> scenes = new HashMap<>();

    private AnalyticsHub() {
    }

    public static void setTracker(Tracker tracker) {
        AnalyticsHub.tracker = tracker;
    }

    /**
     * Adds the hub's common fields to an event. The stand-in keeps none, so the bundle is left as
     * it is.
     */
    public static void addCommonInfo(Bundle bundle) {
    }

    public static synchronized void registerScene(String name, Object scene) {
        scenes.put(name, scene);
    }
}
