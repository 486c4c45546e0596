/*
 * Room database whose init step prepares an existing file before Room opens it. init resolves the
 * file path. If the file already exists, it opens it directly with SQLiteDatabase, adds an
 * android_metadata table with a locale row when that table is missing, sets the default locale and
 * closes it. Only then does super.init hand over to Room. When the file is missing, its parent
 * directory is created and Room creates the database itself.
 */
package com.lanvavik.booster.gm.db.database;

import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanvavik.booster.gm.GameMaster;
import com.lanvavik.booster.gm.db.dao.GameInfoDao;

import java.io.File;
import java.util.Locale;

import org.interlaken.common.util.ProcessUtils;

public abstract class GMDataBase extends RoomDatabase {
    private static final boolean DEBUG = GameMaster.enabled;

    public abstract GameInfoDao getGameInfoDao();

    @Override
    public final void init(final DatabaseConfiguration configuration) {
        String path = configuration.context.getDatabasePath(configuration.name).getPath();

        if (DEBUG) {
            // ensureFileExists is called here and again below; the second call has no further
            // effect, since creating a directory that already exists does nothing.
            Log.i("GMDataBase", "init: " + ensureFileExists(path));
        }

        // An existing database file gets the android_metadata table and the default locale
        if (ensureFileExists(path)) {
            try {
                SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null,
                        SQLiteDatabase.OPEN_READWRITE);
                if (DEBUG) {
                    Log.i(
                            "GMDataBase",
                            "actionCustomConfiguration:: "
                                    + System.currentTimeMillis()
                                    + ProcessUtils.getInfo());
                }

                try {
                    db.beginTransaction();

                    if (DEBUG) {
                        Log.i("GMDataBase", "isTableExists(db)=" + isTableExists(db));
                    }

                    // The check and both statements run inside one transaction, so if either
                    // statement fails setTransactionSuccessful is skipped and both are rolled
                    // back.
                    if (!isTableExists(db)) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS android_metadata (locale TEXT)");
                        db.execSQL("INSERT INTO android_metadata(locale) values(\"en_IN\");");
                    }

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                } finally {
                    db.endTransaction();
                }

                // Applied after the transaction ends and before closing, and uses the device
                // locale, not the inserted value.
                db.setLocale(Locale.getDefault());
                db.close();
            } catch (Exception e) {
            }

            if (DEBUG) {
                Log.i("GMDataBase", "close:: " + System.currentTimeMillis() + ProcessUtils.getInfo());
            }
        }

        super.init(configuration);
    }

    /**
     * Returns whether the file exists; when it doesn't, the parent directory is created so the
     * database can be written there later.
     */
    private static boolean ensureFileExists(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        } else {
            File dir = new File(file.getParent());

            if (!dir.exists()) {
                dir.mkdirs();
            }

            return false;
        }
    }

    /**
     * Counts tables named android_metadata in sqlite_master; a query error counts as absent.
     */
    private static boolean isTableExists(SQLiteDatabase db) {
        boolean isTable = false;
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(
                    "SELECT count(*) AS c FROM sqlite_master WHERE type ='table' AND" + " name ='android_metadata';",
                    null);
            if (cursor.moveToNext()) {
                isTable = cursor.getInt(0) > 0;
            }
        } catch (Exception e) {
            isTable = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return isTable;
    }
}
