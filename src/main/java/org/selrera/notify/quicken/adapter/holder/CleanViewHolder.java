/*
 * Base holder for every row of the clean result list: subclasses must implement bind and may
 * override the attach, detach and recycle hooks, which do nothing here.
 */
package org.selrera.notify.quicken.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.selrera.notify.quicken.item.Item;

public abstract class CleanViewHolder extends RecyclerView.ViewHolder {

    public CleanViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Item item);

    public void onAttached() {

    }

    public void onDetached() {

    }

    public void onRecycled() {

    }
}
