package com.lib.notification.intercept;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the notification library's intercept records. The count of intercepted
 * notifications is kept in SharedPreferences; the packages they came from are kept in memory.
 * Nothing in the stand-ins intercepts notifications (see GameNLHandlerService), so the package
 * list stays empty.
 */
public final class InterceptRecords {
    private static final String PREFS = "notification_intercept";
    private static final String KEY_COUNT = "intercepted_count";
    private static final List<String> PACKAGES = new ArrayList<>();

    private InterceptRecords() {
    }

    public static void setInterceptedCount(Context context, int count) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_COUNT, count).apply();
    }

    public static int getInterceptedCount(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_COUNT, 0);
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
