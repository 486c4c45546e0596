/*
 * Typed wrappers over PrefsHelper that store every value in the same preferences file,
 * booster_game_master, so callers pass only a key. Each method passes the key, and the value or
 * default, straight through together with that fixed file name.
 */
package com.lanvavik.booster.gm.prefs;

import android.content.Context;

import com.renrenor.global.utils.PrefsHelper;

public final class GameMasterPrefs {
    public static void putBoolean(Context context, String key, boolean value) {
        PrefsHelper.putBoolean(context, key, "booster_game_master", value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PrefsHelper.getBoolean(context, key, "booster_game_master", defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        PrefsHelper.putInt(context, key, "booster_game_master", value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PrefsHelper.getInt(context, key, "booster_game_master", defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        PrefsHelper.putLong(context, key, "booster_game_master", value);
    }
}
