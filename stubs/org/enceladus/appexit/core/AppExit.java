package org.enceladus.appexit.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.enceladus.appexit.monitor.AppExitMonitor;

/**
 * Stand-in for the app-exit SDK, which acts when the user leaves an app. It watches nothing; it
 * keeps what the app sets and a feature switch in its preferences, on unless turned off.
 */
public final class AppExit {
    private static final String KEY_ENABLED = "enabled";

    static Context context;
    static String notifyTitle;
    static String notifySummary;
    static AppExitCallback handler;

    /**
     * The title and summary of the notification asking for usage access.
     */
    public static void setNotifyText(String title, String summary) {
        notifyTitle = title;
        notifySummary = summary;
    }

    public static void init(Context context) {
        AppExit.context = context;
    }

    public static void setHandler(AppExitCallback handler) {
        AppExit.handler = handler;
    }

    public static void enable(Context context) {
        AppExitMonitor.getInstance(context).state.edit().putBoolean(KEY_ENABLED, true).apply();
    }

    public static void disable(Context context) {
        AppExitMonitor.getInstance(context).state.edit().putBoolean(KEY_ENABLED, false).apply();
    }

    /**
     * The switch kept in the given state, AppExitMonitor's preferences.
     */
    public static boolean isEnabled(SharedPreferences state) {
        return state.getBoolean(KEY_ENABLED, true);
    }
}
