package com.ui.widget.listview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.commonlib.cache.CacheManager;
import com.android.commonlib.util.SizeFormatter;
import com.renrenor.junk.model.JunkGroup;
import com.renrenor.junk.model.JunkItem;
import com.ui.lib.R;

import java.util.List;

/**
 * Stand-in for the UI library's junk list adapter: one row per junk group (name, size or
 * "Scanning…", check box) and one per item (icon, title, size, check box). Check box taps change
 * the items and report how the selected size changed.
 */
public class JunkGroupAdapter extends BaseExpandableListAdapter {
    /**
     * Told how much the selected size changed after a check box tap.
     */
    public interface OnSelectedSizeChangedListener {
        void onSelectedSizeChanged(long offset);
    }

    private final Context context;
    private final PinnedHeaderExpListView listView;
    private final OnSelectedSizeChangedListener listener;
    private List<JunkGroup> groups;

    public JunkGroupAdapter(Context context, PinnedHeaderExpListView listView,
            OnSelectedSizeChangedListener listener) {
        this.context = context;
        this.listView = listView;
        this.listener = listener;
    }

    /**
     * Shows the given list itself (not a copy), so later changes to it show after
     * notifyDataSetChanged.
     */
    public void setGroups(List<JunkGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<JunkItem> items = groups.get(groupPosition).items;
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.junk_group_item, parent, false);
        final JunkGroup group = groups.get(groupPosition);
        boolean scanning = group.scanStatus == JunkGroup.SCANNING;
        ((TextView) view.findViewById(R.id.junk_group_name)).setText(group.name);
        ((TextView) view.findViewById(R.id.junk_group_arrow)).setText(isExpanded ? "\u25BE" : "\u25B8");
        TextView size = view.findViewById(R.id.junk_group_size);
        size.setText(SizeFormatter.formatSize(group.size));
        size.setVisibility(scanning ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.junk_group_scanning).setVisibility(scanning ? View.VISIBLE : View.GONE);
        CheckBox check = view.findViewById(R.id.junk_group_check);
        check.setVisibility(scanning ? View.INVISIBLE : View.VISIBLE);
        check.setChecked(group.state != JunkGroup.NONE_CHECKED);
        // Some items checked: a checked box drawn faded.
        check.setAlpha(group.state == JunkGroup.SOME_CHECKED ? 0.5f : 1f);
        // A rebound row shows its state at once, without the check animation.
        check.jumpDrawablesToCurrentState();
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleGroup(group);
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.junk_child_item, parent, false);
        final JunkItem item = groups.get(groupPosition).items.get(childPosition);
        bindItem(context, view, item);
        CheckBox check = view.findViewById(R.id.junk_item_check);
        check.setChecked(item.isChecked());
        check.jumpDrawablesToCurrentState();
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleItem(item);
            }
        });
        return view;
    }

    /**
     * Flips one item and reports its size, added when it becomes checked and taken off when not.
     */
    void toggleItem(JunkItem item) {
        item.setChecked(!item.isChecked());
        item.group.refreshState();
        listener.onSelectedSizeChanged(item.isChecked() ? item.size : -item.size);
        changed();
    }

    /**
     * Checks every item of the group, or unchecks them all when all are checked, and reports the
     * summed size of the items that changed.
     */
    void toggleGroup(JunkGroup group) {
        if (group.items == null || group.items.isEmpty()) {
            return;
        }
        boolean check = false;
        for (JunkItem item : group.items) {
            if (!item.isChecked()) {
                check = true;
            }
        }
        long offset = 0;
        for (JunkItem item : group.items) {
            if (item.isChecked() != check) {
                item.setChecked(check);
                offset += check ? item.size : -item.size;
            }
        }
        group.refreshState();
        listener.onSelectedSizeChanged(offset);
        changed();
    }

    private void changed() {
        notifyDataSetChanged();
        listView.updatePinnedHeader(listView.getFirstVisiblePosition());
    }

    /**
     * Shows an item's icon (its app's icon, or a file mark), title and size in a row.
     */
    static void bindItem(Context context, View row, JunkItem item) {
        ImageView icon = row.findViewById(R.id.junk_item_icon);
        if (TextUtils.isEmpty(item.packageName)) {
            icon.setImageResource(R.drawable.junk_item_file_icon);
        } else {
            icon.setImageDrawable(CacheManager.getInstance(context).getIcon(item.packageName));
        }
        ((TextView) row.findViewById(R.id.junk_item_title)).setText(item.title);
        ((TextView) row.findViewById(R.id.junk_item_size)).setText(SizeFormatter.formatSize(item.size));
    }
}
