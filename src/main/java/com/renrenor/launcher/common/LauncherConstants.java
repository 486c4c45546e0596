/*
 * Holds process-wide static values set at start-up: the context, the package name and whether this
 * is the monitor process.
 */
package com.renrenor.launcher.common;

import android.content.Context;

/**
 * Process-wide values that the Application sets at start-up.
 */
public final class LauncherConstants {
    public static Context context;
    public static String packageName;
    /** Whether this process is the monitor process. */
    public static boolean isMonitorProcess;
}
