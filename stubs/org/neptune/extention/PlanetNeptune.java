package org.neptune.extention;

import android.content.Context;

import org.neptune.NeptuneConfig;
import org.neptune.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the remote-config SDK's entry point. It keeps the context, config groups, config
 * and listener it is given; nothing is fetched, so the listener is only called by whoever reads it
 * from {@link #getConfigListener()}.
 */
public final class PlanetNeptune {
    private static Context context;
    private static NeptuneConfig config;
    private static b_2 configListener;
    private static final List<String> groups = new ArrayList<>();

    private PlanetNeptune() {
    }

    public static void attach(Context context) {
        PlanetNeptune.context = context;
    }

    /**
     * Adds config groups the app takes part in; a group already added is kept once.
     */
    public static synchronized void addGroups(List<String> names) {
        for (String name : names) {
            if (!groups.contains(name)) {
                groups.add(name);
            }
        }
    }

    public static void init(Context context, NeptuneConfig config) {
        PlanetNeptune.context = context;
        PlanetNeptune.config = config;
    }

    public static void setConfigListener(b_2 listener) {
        configListener = listener;
    }

    /**
     * The listener last set, or null.
     */
    public static b_2 getConfigListener() {
        return configListener;
    }
}
