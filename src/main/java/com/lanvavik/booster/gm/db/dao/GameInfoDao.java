/*
 * Declares the game_info operations that GameInfoDao_Impl runs through Room.
 */
package com.lanvavik.booster.gm.db.dao;

import com.lanvavik.booster.gm.db.entity.GameInfo;

import java.util.List;

/**
 * Access to the game_info table.
 */
public interface GameInfoDao {
    /** Inserts the row, or replaces the one of the same package. */
    void save(GameInfo info);

    /**
     * Null when no row has this package.
     */
    GameInfo getByPackage(String packageName);

    void updatePkgShow(int isShown, String packageName, String temp1);

    /**
     * Only rows whose is_shown is exactly 1.
     */
    List<GameInfo> getShown();

    List<GameInfo> getAll();

    void clearAll();
}
