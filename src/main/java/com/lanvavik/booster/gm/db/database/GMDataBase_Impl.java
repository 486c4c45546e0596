/*
 * Room implementation of GMDataBase for schema version 1, with a single table, game_info, keyed by
 * package_name. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * validates that table, and wraps it in the SupportSQLiteOpenHelper built by the configured
 * factory. The invalidation tracker watches game_info so observers hear about changes to it.
 * getGameInfoDao lazily creates one DAO that all callers of this database share.
 */
package com.lanvavik.booster.gm.db.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lanvavik.booster.gm.db.dao.GameInfoDao;
import com.lanvavik.booster.gm.db.dao.GameInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class GMDataBase_Impl extends GMDataBase {
    /**
     * Volatile so the lock-free read in getGameInfoDao sees a fully built DAO published by another
     * thread.
     */
    private volatile GameInfoDao gameInfoDao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public final void createAllTables(SupportSQLiteDatabase _db) {
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_info` (`package_name` TEXT NOT NULL, `app_label` TEXT NOT NULL, `category` INTEGER NOT NULL, `is_shown` INTEGER NOT NULL, `runk` INTEGER NOT NULL, `temp1` TEXT, `temp2` TEXT, `temp3` TEXT, PRIMARY KEY(`package_name`))");
                        // room_master_table holds a single row with id 42 carrying the identity
                        // hash, which Room reads on later opens to detect schema changes.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5e0352bead60bc85efb2b53ba321f89e\")");
                    }

                    @Override
                    public final void dropAllTables(SupportSQLiteDatabase _db) {
                        // Only game_info is dropped; room_master_table stays in place.
                        _db.execSQL("DROP TABLE IF EXISTS `game_info`");
                    }

                    @Override
                    protected final void onCreate(SupportSQLiteDatabase _db) {
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                mCallbacks.get(_i).onCreate(_db);
                            }
                        }
                    }

                    @Override
                    public final void onOpen(SupportSQLiteDatabase _db) {
                        // The opened database is stored and the invalidation tracker initialised
                        // before any registered callback runs, so callbacks can already issue
                        // queries.
                        mDatabase = _db;
                        internalInitInvalidationTracker(_db);
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                mCallbacks.get(_i).onOpen(_db);
                            }
                        }
                    }

                    @Override
                    protected final void validateMigration(SupportSQLiteDatabase _db) {
                        // In each column entry the boolean marks NOT NULL and the last number is
                        // the primary key position, so package_name is key column 1 and every
                        // other column is 0.
                        final HashMap<String, TableInfo.Column> _columnsGameInfo = new HashMap<>(8);
                        _columnsGameInfo.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1));
                        _columnsGameInfo.put("app_label", new TableInfo.Column("app_label", "TEXT", true, 0));
                        _columnsGameInfo.put("category", new TableInfo.Column("category", "INTEGER", true, 0));
                        _columnsGameInfo.put("is_shown", new TableInfo.Column("is_shown", "INTEGER", true, 0));
                        _columnsGameInfo.put("runk", new TableInfo.Column("runk", "INTEGER", true, 0));
                        _columnsGameInfo.put("temp1", new TableInfo.Column("temp1", "TEXT", false, 0));
                        _columnsGameInfo.put("temp2", new TableInfo.Column("temp2", "TEXT", false, 0));
                        _columnsGameInfo.put("temp3", new TableInfo.Column("temp3", "TEXT", false, 0));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysGameInfo = new HashSet<>(0);
                        final HashSet<TableInfo.Index> _indicesGameInfo = new HashSet<>(0);
                        final TableInfo _infoGameInfo = new TableInfo("game_info", _columnsGameInfo, _foreignKeysGameInfo, _indicesGameInfo);
                        final TableInfo _existingGameInfo = TableInfo.read(_db, "game_info");
                        // Any difference between the expected schema and the one read from disk,
                        // such as a missing temp column or changed nullability, aborts with an
                        // exception listing both.
                        if (!_infoGameInfo.equals(_existingGameInfo)) {
                            throw new IllegalStateException("Migration didn't properly handle game_info(com.lanvavik.booster.gm.db.entity.GameInfo).\n" +
                                    " Expected:\n" + _infoGameInfo + "\n" +
                                    " Found:\n" + _existingGameInfo);
                        }
                    }
                },
                "5e0352bead60bc85efb2b53ba321f89e");

        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        // The RoomOpenHelper is the callback, so create, open and upgrade events from the
        // factory's helper reach the delegate above.
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "game_info");
    }

    @Override
    public final GameInfoDao getGameInfoDao() {
        // Double-checked creation: after the first call, reads skip the lock, and the synchronized
        // block ensures only one GameInfoDao_Impl is built.
        if (gameInfoDao != null) {
            return gameInfoDao;
        } else {
            synchronized (this) {
                if (gameInfoDao == null) {
                    gameInfoDao = new GameInfoDao_Impl(this);
                }
                return gameInfoDao;
            }
        }
    }
}
