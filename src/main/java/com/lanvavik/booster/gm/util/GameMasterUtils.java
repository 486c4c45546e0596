/*
 * Decides whether game master is active from a single stored count in the game master preferences.
 */
package com.lanvavik.booster.gm.util;

import android.content.Context;

import com.lanvavik.booster.gm.prefs.GameMasterPrefs;

/**
 * State of the game master feature.
 */
public final class GameMasterUtils {
    /**
     * Active once its panel holds a game.
     */
    public static boolean isGameMasterActive(Context context) {
        // An unset key reads as 0, so a fresh install counts as inactive until at least one game
        // icon is stored.
        return GameMasterPrefs.getInt(context, "game_master_panel_icon_count", 0) > 0;
    }
}
