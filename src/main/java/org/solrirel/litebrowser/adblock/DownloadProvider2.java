package org.solrirel.litebrowser.adblock;

import android.app.ActivityThread;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Keeps the marked-ad rules of each page host in the table marked_ad_info. The caller's
 * selection and selection args go to SQLiteDatabase as they are; values are bound by its
 * insert and update calls.
 */
public class DownloadProvider2 extends ContentProvider {
    private static final String DB_NAME = "marked_ad.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "marked_ad_info";

    private SQLiteOpenHelper dbHelper;

    /**
     * The app's package name followed by ".adblock.provider". The package comes from the
     * process's application, so callers may use it before the provider is created.
     */
    public static String getAuthority() {
        return ActivityThread.currentApplication().getPackageName() + ".adblock.provider";
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return dbHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + getAuthority() + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = dbHelper.getWritableDatabase().insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return dbHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return dbHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }

    /**
     * The table behind the uri; marked_ad_info is the only path served.
     */
    private static String table(Uri uri) {
        if (uri.getPathSegments().size() != 1 || !TABLE.equals(uri.getPathSegments().get(0))) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return TABLE;
    }

    private static final class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "page_url_host TEXT, page_url_host_hash INTEGER, rule_item TEXT, block_ad_count INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Version 1 is the only version.
        }
    }
}
