package com.android.commonlib.recycler.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the common library's base RecyclerView holder: a row binds itself to an item.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object o);
}
