package analytics.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the analytics SDK's awareness engine. It keeps the activities registered with it and
 * watches nothing.
 */
public final class AwarenessEngine {
    private static final List<Class<?>> activities = new ArrayList<>();

    private AwarenessEngine() {
    }

    public static synchronized void registerActivities(Class<?>... classes) {
        activities.addAll(Arrays.asList(classes));
    }
}
