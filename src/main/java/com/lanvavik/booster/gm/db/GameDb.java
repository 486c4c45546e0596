/*
 * Keeps one Room database in a static field: init builds it, and getInstance returns it, or null
 * until init has run.
 */
package com.lanvavik.booster.gm.db;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.lanvavik.booster.gm.db.database.GMDataBase;

/**
 * Builds the game master's Room database at start-up and hands it out.
 */
public final class GameDb {
    /**
     * Volatile so that a database built on one thread is seen by the others; a second init call
     * replaces it with a new one.
     */
    private static volatile GMDataBase instance;

    /**
     * The repository reads it from the service's worker, the background looper and the main
     * thread alike, so queries are allowed on the main thread.
     */
    public static void init(Context context) {
        instance = Room.databaseBuilder(context.getApplicationContext(), GMDataBase.class, "game_master.db")
                .allowMainThreadQueries()
                .build();
    }

    public static GMDataBase getInstance() {
        return instance;
    }
}
