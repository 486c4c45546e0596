package com.libscene.userscene;

import android.content.Context;

/**
 * Stand-in for the user-scene library's report service. Its feature switches are kept in the
 * library's SharedPreferences file "user_scene" (each off unless switched on); it reports nothing.
 */
public final class SceneService {
    private static final String PREFS = "user_scene";
    private static Context context;
    private static Class<?> reporterClass;

    private SceneService() {
    }

    public static void setFeatureEnabled(Context ctx, String feature, boolean enabled) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(feature, enabled).apply();
    }

    public static boolean isFeatureEnabled(Context ctx, String feature) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(feature, false);
    }

    /**
     * Keeps the context; nothing is scheduled.
     */
    public static void start(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void setReporterClass(Context ctx, Class<?> reporter) {
        reporterClass = reporter;
    }
}
