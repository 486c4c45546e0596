/*
 * Models one found piece of junk: its type, the row title, the owning package, the paths that
 * cleaning deletes, its size, its group and whether it is checked. canPowerfulClean tests the
 * paths' parent folders, and copy supports JunkGroup's copy for a clean.
 */
package com.renrenor.junk.model;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One piece of junk the scan found: files (or, for the memory group, a running app) of one type.
 */
public class JunkItem {
    public int type;
    /** What the row shows: a file name or an app's label. */
    public String title;
    /** The app the junk belongs to, for app caches and running apps. */
    public String packageName;
    /** The files and folders that cleaning deletes. */
    public final List<String> paths = new ArrayList<>();
    public long size;
    public JunkGroup group;
    /**
     * Items start checked, so new junk is selected for cleaning by default.
     */
    private boolean checked = true;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Whether this app itself can remove the junk: every file's folder is writable; a running app
     * can always be stopped.
     */
    public boolean canPowerfulClean(Context context) {
        // Returns false as soon as one path's parent folder is missing or not writable. A bare
        // name such as "a.txt" has no parent and also gives false, and an item with no paths gives
        // true.
        for (String path : paths) {
            File parent = new File(path).getParentFile();
            if (parent == null || !parent.canWrite()) {
                return false;
            }
        }
        return true;
    }

    public JunkItem copy() {
        // group is left unset; the caller has to attach the copy to a group, as
        // JunkGroup.copyForClean does.
        JunkItem item = new JunkItem();
        item.type = type;
        item.title = title;
        item.packageName = packageName;
        // Copies the path strings into the new item's own list, so changing one item's list leaves
        // the other alone.
        item.paths.addAll(paths);
        item.size = size;
        item.checked = checked;
        return item;
    }
}
