/*
 * A single static count that other code sets and reads.
 */
package com.renrenor.launcher.report.event;

/**
 * How many user-scene reports the app has switched on.
 */
public final class SceneReportState {
    public static int count;
}
