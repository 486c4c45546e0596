package com.lib.notification.intercept;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the notification library's intercept records. The count of intercepted
 * notifications is kept in SharedPreferences; the packages they came from are kept in memory.
 * NLHandleService records each notification it blocks.
 */
public final class InterceptRecords {
    private static final String PREFS = "notification_intercept";
    private static final String KEY_COUNT = "intercepted_count";
    private static final List<String> PACKAGES = new ArrayList<>();

    private InterceptRecords() {
    }

    /**
     * A count of 0 starts a new record, so the packages are forgotten too.
     */
    public static void setInterceptedCount(Context context, int count) {
        if (count == 0) {
            synchronized (PACKAGES) {
                PACKAGES.clear();
            }
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_COUNT, count).apply();
    }

    public static int getInterceptedCount(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_COUNT, 0);
    }

    /**
     * Counts one blocked notification and keeps its package, each package once.
     */
    public static void record(Context context, String packageName) {
        setInterceptedCount(context, getInterceptedCount(context) + 1);
        synchronized (PACKAGES) {
            if (!PACKAGES.contains(packageName)) {
                PACKAGES.add(packageName);
            }
        }
    }

    /**
     * Returns a copy of the intercepted packages, in the order they were recorded.
     */
    public static List<String> getInterceptedPackages() {
        synchronized (PACKAGES) {
            return new ArrayList<>(PACKAGES);
        }
    }
}
