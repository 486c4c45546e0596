/*
 * Runs every game_info operation on the given Room database. Writes use statements prepared once
 * in the constructor, and each write is wrapped in its own transaction. Reads acquire a query,
 * bind its arguments and map each cursor row to a new GameInfo in the shared query helper.
 * Statements and cursors are released in finally blocks, so a failing read or write still frees
 * them.
 */
package com.lanvavik.booster.gm.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanvavik.booster.gm.db.entity.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room wiring for GameInfoDao. Every value is bound as a statement parameter.
 */
public class GameInfoDao_Impl implements GameInfoDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfGameInfo;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePkgShow;
    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    public GameInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGameInfo = new EntityInsertionAdapter<GameInfo>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes parameter indexes 1 to 8 in bind.
                return "INSERT OR REPLACE INTO `game_info`(`package_name`,`app_label`,`category`,`is_shown`,`runk`,`temp1`,`temp2`,`temp3`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GameInfo value) {
                // Package and label go through bindString, which rejects null, so both must be
                // set; GameInfo starts its label as an empty string.
                stmt.bindString(1, value.packageName);
                stmt.bindString(2, value.appLabel);
                stmt.bindLong(3, value.category);
                stmt.bindLong(4, value.isShown);
                stmt.bindLong(5, value.runk);
                // The temp columns may be null, so they go through the null-aware binder.
                bindNullable(stmt, 6, value.temp1);
                bindNullable(stmt, 7, value.temp2);
                bindNullable(stmt, 8, value.temp3);
            }
        };
        this.__preparedStmtOfUpdatePkgShow = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE game_info SET is_shown = ?, temp1 = ? WHERE package_name = ?";
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM game_info";
            }
        };
    }

    /**
     * bindString on these statements does not take null, so a null is bound as an explicit SQL
     * NULL.
     */
    private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void save(GameInfo info) {
        // A single insert in its own transaction: if it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfGameInfo.insert(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updatePkgShow(int isShown, String packageName, String temp1) {
        // Borrowed from the shared statement and returned in finally, so the next call can reuse
        // the prepared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePkgShow.acquire();
        __db.beginTransaction();
        try {
            // The indexes follow the SQL: 1 is is_shown, 2 is temp1 and 3 is the package in the
            // WHERE clause. When no row has the package, nothing changes.
            _stmt.bindLong(1, isShown);
            bindNullable(_stmt, 2, temp1);
            _stmt.bindString(3, packageName);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePkgShow.release(_stmt);
        }
    }

    @Override
    public void clearAll() {
        // Same borrow, transaction and release pattern as updatePkgShow, with nothing to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public GameInfo getByPackage(String packageName) {
        // The second argument is the number of placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM game_info WHERE package_name = ?", 1);
        _statement.bindString(1, packageName);
        List<GameInfo> _result = query(_statement);
        // Only the first row is used; an empty result gives null.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<GameInfo> getShown() {
        // Rows whose is_shown is 0 or any other value are left out.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM game_info WHERE is_shown = 1", 0));
    }

    @Override
    public List<GameInfo> getAll() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM game_info", 0));
    }

    /**
     * Shared row mapper. Columns are looked up by name, so a missing column throws
     * IllegalArgumentException, and the list is sized by the row count up front.
     */
    private List<GameInfo> query(RoomSQLiteQuery _statement) {
        final Cursor _cursor = __db.query(_statement);
        try {
            final List<GameInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GameInfo _item = new GameInfo();
                _item.packageName = _cursor.getString(_cursor.getColumnIndexOrThrow("package_name"));
                _item.appLabel = _cursor.getString(_cursor.getColumnIndexOrThrow("app_label"));
                _item.category = _cursor.getInt(_cursor.getColumnIndexOrThrow("category"));
                _item.isShown = _cursor.getInt(_cursor.getColumnIndexOrThrow("is_shown"));
                _item.runk = _cursor.getInt(_cursor.getColumnIndexOrThrow("runk"));
                _item.temp1 = _cursor.getString(_cursor.getColumnIndexOrThrow("temp1"));
                _item.temp2 = _cursor.getString(_cursor.getColumnIndexOrThrow("temp2"));
                _item.temp3 = _cursor.getString(_cursor.getColumnIndexOrThrow("temp3"));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
