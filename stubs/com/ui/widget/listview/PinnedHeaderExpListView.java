package com.ui.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Stand-in for the UI library's expandable list with a pinned group header: a view laid over the
 * top of the list that shows the row of the group at the top, refreshed on every scroll and layout.
 */
public class PinnedHeaderExpListView extends ExpandableListView {
    private View header;

    public PinnedHeaderExpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                updatePinnedHeader(first);
            }
        });
    }

    /**
     * Sets the view that shows the top group. It must be usable as the adapter's group view.
     */
    public void setPinnedHeaderView(View header) {
        this.header = header;
    }

    /**
     * Binds the header to the group of the row at the given flat position.
     */
    public void updatePinnedHeader(int firstVisiblePosition) {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (header == null || adapter == null) {
            return;
        }
        int group = getPackedPositionGroup(getExpandableListPosition(firstVisiblePosition));
        if (group >= 0 && group < adapter.getGroupCount()) {
            adapter.getGroupView(group, isGroupExpanded(group), header, this);
        }
    }
}
