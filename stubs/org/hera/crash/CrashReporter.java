package org.hera.crash;

import android.os.Bundle;

/**
 * Stand-in for the crash SDK's reporter base: the app forwards the SDK's crash events to its own
 * stats.
 */
public abstract class CrashReporter {
    public abstract void report(int eventId, String name, Bundle args);
}
