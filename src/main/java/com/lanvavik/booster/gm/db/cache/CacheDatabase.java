/*
 * Wraps a read-only SQLite handle to a database file and passes raw queries to it; the context is
 * not used.
 */
package com.lanvavik.booster.gm.db.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The bundled category cache database, opened read-only from its file; a null or unreadable path
 * leaves database null.
 */
public final class CacheDatabase {
    public SQLiteDatabase database;

    public CacheDatabase(Context context, String path) {
        if (path != null) {
            try {
                database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            } catch (RuntimeException e) {
                database = null;
            }
        }
    }

    /**
     * Requires a non-null database, so callers check the field first. No bind arguments are
     * passed, so every value must already be in the SQL text.
     */
    public Cursor rawQuery(String sql) {
        return database.rawQuery(sql, null);
    }
}
