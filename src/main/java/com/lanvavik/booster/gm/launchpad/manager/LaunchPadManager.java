/*
 * A lazily created singleton that answers key lookups; for "items" it reads the repository's game
 * list and wraps each package in a LaunchItem.
 */
package com.lanvavik.booster.gm.launchpad.manager;

import android.content.Context;

import com.lanvavik.booster.gm.GameInfoRepository;
import com.lanvavik.booster.gm.db.entity.GameInfo;
import com.lanvavik.booster.gm.launchpad.model.LaunchItem;

import java.util.ArrayList;

/**
 * The launch pad's data, asked for by key.
 */
public final class LaunchPadManager {
    private static LaunchPadManager instance;

    private LaunchPadManager() {
    }

    /**
     * Synchronized so that two threads cannot each create an instance; the context is not used.
     */
    public static synchronized LaunchPadManager getInstance(Context context) {
        if (instance == null) {
            instance = new LaunchPadManager();
        }
        return instance;
    }

    /**
     * "items": the games the pad shows, as an ArrayList of LaunchItem; null for other keys.
     */
    public Object get(String key) {
        if (!"items".equals(key)) {
            return null;
        }
        ArrayList<LaunchItem> items = new ArrayList<>();
        // A new repository and a new list on each call, so each caller gets a list of its own.
        for (GameInfo info : new GameInfoRepository().getGameInfos()) {
            items.add(new LaunchItem(info.packageName));
        }
        return items;
    }
}
