package org.enceladus.appexit.monitor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the app-exit SDK's monitor. Its state is the SDK's preferences file, where the
 * feature switch is kept.
 */
public final class AppExitMonitor {
    private static AppExitMonitor instance;

    public final SharedPreferences state;

    private AppExitMonitor(Context context) {
        this.state = context.getSharedPreferences("enceladus_appexit", Context.MODE_PRIVATE);
    }

    public static synchronized AppExitMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new AppExitMonitor(context);
        }
        return instance;
    }
}
