/*
 * Draws a divider drawable, taken from the theme's listDivider attribute, between RecyclerView
 * rows and reserves space for it through item offsets. The constructor reads the drawable and sets
 * the orientation to vertical. onDraw and getItemOffsets both branch on that orientation, so the
 * drawn divider and the reserved gap have to agree.
 */
package org.selrera.notify.quicken.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.selrera.notify.quicken.util.DeviceUtils;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Single attribute resolved from the theme; its drawable is read at index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    // Orientation value of a vertical list
    private static final int VERTICAL = 1;
    private Drawable divider;
    private int orientation;
    private Context context;

    public DividerItemDecoration(Context context) {
        this.context = context;
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The TypedArray has to be recycled once the drawable has been read from it.
        styledAttributes.recycle();
        orientation = VERTICAL;
    }

    // Draws the divider below each child, or to its right in a horizontal list
    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // In a vertical list each divider spans the parent's width inside its left and right
        // padding and starts right under the child's bottom margin, as tall as the drawable's
        // intrinsic height.
        if (orientation == VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams
                        params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams
                        params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    // Item offsets that leave room for the divider
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            // Each row, the last one included, gets 10dp of space below it. The divider is drawn
            // at the top of that gap, so a divider taller than 10dp would reach into the next row.
            outRect.set(0, 0, 0, DeviceUtils.dpToPx(context, 10));
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

}
