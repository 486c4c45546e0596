/*
 * Holds one entry of the category reply as plain mutable fields: the package, its category number
 * and its runk value, each set once by the constructor.
 */
package com.lanvavik.booster.gm.net;

/**
 * One entry of the category service's reply: a package, its category (the app shows category 1)
 * and its rank.
 */
public final class CategoryItem {
    public String packageName;
    public int category;
    public long runk;

    public CategoryItem(String packageName, int category, long runk) {
        this.packageName = packageName;
        this.category = category;
        this.runk = runk;
    }
}
