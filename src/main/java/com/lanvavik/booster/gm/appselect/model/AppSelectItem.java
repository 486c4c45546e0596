/*
 * A mutable row model: the selection activity builds one for each scanned app, and a tap flips
 * selected in place.
 */
package com.lanvavik.booster.gm.appselect.model;

import com.lanvavik.booster.gm.appselect.holder.AppItemHolder;

/**
 * A row of the app selection list.
 */
public final class AppSelectItem {
    public String packageName;
    public CharSequence label;
    public long size;
    public boolean selected;
    public boolean isLocked;
    public AppItemHolder.OnItemClickListener clickListener;
}
