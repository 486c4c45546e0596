package org.schedule;

import android.content.Context;

/**
 * Stand-in for the alarm-scheduling SDK. It keeps the application context, through which the app
 * reads the stored alarm time and sets the alarm itself.
 */
public class AlarmScheduler {
    private static Context appContext;
    public final Context context;

    public AlarmScheduler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Keeps the application context; no alarm is set here.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
