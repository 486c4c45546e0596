/*
 * Thin wrappers around one private SharedPreferences file, so every key from every caller shares
 * one namespace. The save methods use commit(), which writes to disk before it returns and blocks
 * the calling thread. loadInt returns 0 for a missing key and loadLong returns -1, a default that
 * other code treats as "never recorded".
 */
package org.selrera.notify.quicken.notify;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    private static final String PREF_NAME = "notify_quicken_shared_prefs";

    public static void saveBoolean(Context ctx, String key, boolean value) {
        SharedPreferences pref = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        // commit() is synchronous, so a value saved here can be read at once by a following load.
        editor.commit();
    }

    public static void saveInt(Context ctx, String key, int value) {
        SharedPreferences pref = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int loadInt(Context ctx, String key) {
        SharedPreferences pref = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

    public static long loadLong(Context ctx, String key) {
        SharedPreferences pref = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A missing key yields -1 rather than 0, so time checks against it see an old timestamp.
        return pref.getLong(key, -1);
    }

    public static void saveLong(Context ctx, String key, long value) {
        SharedPreferences pref = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.commit();
    }

}
