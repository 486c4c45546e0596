/*
 * Models one row group of the junk list: the junk type, its display name, scan state, total size,
 * its items and how many of them are checked. createDefaultGroups builds the fixed group list,
 * refreshState derives the check state from the items, and copyForClean makes a separate copy for
 * a scan after cleaning.
 */
package com.renrenor.junk.model;

import android.content.Context;

import com.selritec.cache.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the junk list: the junk of one type, with its total size and check state.
 */
public class JunkGroup {
    /** Scan states: still scanning, or the result is in. */
    public static final int SCANNING = 100;
    /**
     * Compared against scanStatus.
     */
    public static final int SCANNED = 101;
    /** Check states: no item, some items or every item checked. */
    public static final int NONE_CHECKED = 101;
    public static final int SOME_CHECKED = 102;
    public static final int ALL_CHECKED = 103;

    public int type;
    public String name;
    /**
     * Every group starts out scanning until the scan code sets its result.
     */
    public int scanStatus = SCANNING;
    public long size;
    /**
     * Stays null until items are assigned; refreshState and copyForClean both treat null as an
     * empty list.
     */
    public List<JunkItem> items;
    public int state = NONE_CHECKED;

    private JunkGroup(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * One group for each type the scans report, in the order the list shows them.
     */
    public static List<JunkGroup> createDefaultGroups(Context context) {
        // Pairs each type with the name at the same index of R.array.junk_group_names, so that
        // array needs at least nine entries in the same order, or the loop throws
        // ArrayIndexOutOfBoundsException.
        int[] types = {109, 102, 104, 101, 103, 105, 107, 108, 110};
        String[] names = context.getResources().getStringArray(R.array.junk_group_names);
        List<JunkGroup> groups = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            groups.add(new JunkGroup(types[i], names[i]));
        }
        return groups;
    }

    /**
     * Recomputes the check state from the items.
     */
    public void refreshState() {
        int checked = 0;
        int count = items == null ? 0 : items.size();
        for (int i = 0; i < count; i++) {
            if (items.get(i).isChecked()) {
                checked++;
            }
        }
        // The zero check comes first, so an empty group reads as none checked: with 3 items, 3
        // checked gives ALL_CHECKED, 1 gives SOME_CHECKED and 0 gives NONE_CHECKED.
        state = checked == 0 ? NONE_CHECKED : checked == count ? ALL_CHECKED : SOME_CHECKED;
    }

    /**
     * A copy of the group and its items, kept to scan again what a clean may have left.
     */
    public JunkGroup copyForClean(Context context) {
        JunkGroup copy = new JunkGroup(type, name);
        copy.scanStatus = scanStatus;
        copy.size = size;
        copy.state = state;
        // Gives the copy its own list, so later changes to either group's items do not reach the
        // other.
        copy.items = new ArrayList<>();
        if (items != null) {
            for (JunkItem item : items) {
                JunkItem itemCopy = item.copy();
                // Points each copied item back at the copy, because JunkItem.copy leaves group
                // unset.
                itemCopy.group = copy;
                copy.items.add(itemCopy);
            }
        }
        return copy;
    }
}
