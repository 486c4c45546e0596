package com.lachesis.daemon;

import android.content.Context;

import com.lachesis.common.AlexListener;
import com.lachesis.common.DaemonConfig;

/**
 * Stand-in for the keep-alive daemon library's entry point. It keeps its settings and starts
 * nothing.
 */
public final class LachesisDaemon {
    private static AlexListener listener;
    private static String processName;
    private static boolean enabled;
    private static Context context;
    private static DaemonConfig config;

    private LachesisDaemon() {
    }

    public static void setListener(AlexListener alexListener) {
        listener = alexListener;
    }

    public static void setProcessName(String name) {
        processName = name;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void start(Context ctx, DaemonConfig daemonConfig) {
        context = ctx;
        config = daemonConfig;
    }
}
