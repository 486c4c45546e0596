package org.guru.log;

import android.content.Context;

/**
 * Stand-in for the update-check SDK's log: it keeps its tag and context and writes nothing.
 */
public final class GuruLog {
    private static String tag;
    private static Context context;

    private GuruLog() {
    }

    public static void init(String tag, Context context) {
        GuruLog.tag = tag;
        GuruLog.context = context;
    }
}
