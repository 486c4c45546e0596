package com.ui.widget.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.renrenor.junk.model.JunkItem;
import com.ui.lib.R;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the UI library's list of the items chosen for cleaning: one row per item (icon,
 * title, size). Each item keeps its id after removals, so rows can be matched across a removal.
 */
public class ChosenJunkAdapter extends ArrayAdapter<JunkItem> {
    private final Map<JunkItem, Long> ids = new IdentityHashMap<>();
    private long nextId;

    public ChosenJunkAdapter(Context context, List<JunkItem> items) {
        super(context, 0, new ArrayList<>(items));
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Returns the item's id, given on first sight and kept while the adapter lives.
     */
    @Override
    public long getItemId(int position) {
        JunkItem item = getItem(position);
        Long id = ids.get(item);
        if (id == null) {
            id = nextId++;
            ids.put(item, id);
        }
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.junk_chosen_item, parent, false);
        JunkGroupAdapter.bindItem(getContext(), view, getItem(position));
        return view;
    }
}
