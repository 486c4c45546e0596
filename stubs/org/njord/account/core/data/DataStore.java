package org.njord.account.core.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the account SDK's data store, kept in its preferences file. Integers, longs,
 * floats and booleans keep their type; any other value is stored as its text.
 */
public final class DataStore {
    private static final String PREFS = "njord_account";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
