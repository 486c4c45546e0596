/*
 * Mutable row object for game_info with two factories: one builds a row from a selection list row,
 * the other from the category service's answers.
 */
package com.lanvavik.booster.gm.db.entity;

import android.text.TextUtils;

import com.lanvavik.booster.gm.appselect.model.AppSelectItem;
import com.lanvavik.booster.gm.net.CategoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A row of the game_info table: an app, its category and whether the game panel shows it. Rows
 * are equal by content; temp1 to temp3 hold bookkeeping such as the save time and do not count.
 */
public class GameInfo {
    public String packageName;
    /**
     * Starts empty rather than null, since the dao binds the label with bindString.
     */
    public String appLabel = "";
    public int category;
    public int isShown;
    public int runk;
    public String temp1;
    public String temp2;
    public String temp3;

    /**
     * An app of the selection list as a game row, shown when it is selected; its label falls back
     * to the package name.
     */
    public static GameInfo convertFormAppItem(AppSelectItem item) {
        GameInfo info = new GameInfo();
        info.packageName = item.packageName;
        info.appLabel = TextUtils.isEmpty(item.label) ? item.packageName : item.label.toString();
        // Every app picked by hand is recorded as category 1. A selected item gets isShown 1 and
        // an unselected one 0; an item with package p and an empty label gets appLabel p.
        info.category = 1;
        info.isShown = item.selected ? 1 : 0;
        return info;
    }

    /**
     * Rows for the category service's answers; a game (category 1) is shown, the labels are
     * filled in later from the installed apps.
     */
    public static List<GameInfo> convertFormAppInfo(List<CategoryItem> items) {
        List<GameInfo> infos = new ArrayList<>();
        for (CategoryItem item : items) {
            GameInfo info = new GameInfo();
            info.packageName = item.packageName;
            info.category = item.category;
            // For example, category 1 gives isShown 1 and category 2 gives 0; appLabel keeps its
            // empty default.
            info.isShown = item.category == 1 ? 1 : 0;
            // The cast narrows runk to an int.
            info.runk = (int) item.runk;
            infos.add(info);
        }
        return infos;
    }

    @Override
    public boolean equals(Object o) {
        // Null and other types fail here, so no separate null check is needed.
        if (!(o instanceof GameInfo)) {
            return false;
        }
        GameInfo other = (GameInfo) o;
        return category == other.category && isShown == other.isShown && runk == other.runk
                && Objects.equals(packageName, other.packageName) && Objects.equals(appLabel, other.appLabel);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal rows hash alike.
        return Objects.hash(packageName, appLabel, category, isShown, runk);
    }
}
