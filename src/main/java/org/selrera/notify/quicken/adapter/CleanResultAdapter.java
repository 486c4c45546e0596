/*
 * Serves a list of Item objects to a RecyclerView, choosing one of six row layouts and holder
 * classes from each item's type code. getItemViewType passes the item's getType() value to
 * onCreateViewHolder, which inflates the matching layout and wraps it in a CleanViewHolder
 * subclass. onBindViewHolder then hands the item at that position to the holder's bind. Attach,
 * detach and recycle callbacks are forwarded to the holder's hooks after the framework's own
 * handling. The adapter keeps its own copy of the items, and removeItem refreshes the whole list.
 */
package org.selrera.notify.quicken.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.selrera.notify.R;
import org.selrera.notify.quicken.adapter.holder.CleanViewHolder;
import org.selrera.notify.quicken.adapter.holder.FuncItemViewHolder;
import org.selrera.notify.quicken.adapter.holder.H5GameViewHolder;
import org.selrera.notify.quicken.adapter.holder.NativeAdViewHolder;
import org.selrera.notify.quicken.adapter.holder.RecommendViewHolder;
import org.selrera.notify.quicken.adapter.holder.ResultCardViewHolder;
import org.selrera.notify.quicken.adapter.holder.SingleItemViewHolder;
import org.selrera.notify.quicken.item.Item;

public final class CleanResultAdapter extends RecyclerView.Adapter {

    /**
     * Backing list for getItemCount, getItemViewType and onBindViewHolder; adapter positions index
     * straight into it.
     */
    public List<Item> items;

    /**
     * The cast holds because onCreateViewHolder only builds CleanViewHolder subclasses.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CleanViewHolder) holder).bind(this.items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CleanViewHolder holder = null;
        Context context = parent.getContext();
        View view;
        // Type codes map to layouts: 1 result card, 2 native ad, 3 function card, 4 recommend
        // banner, 5 single result item, 6 H5 game entry.
        switch (viewType) {
            case 1:
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                view = LayoutInflater.from(context).inflate(R.layout.layout_notify_quicken_clean_notify_result_card, parent, false);
                holder = new ResultCardViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.layout_notify_quicken_clean_notify_func_item, parent, false);
                holder = new FuncItemViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.layout_notify_quicken_clean_notify_result_recommend, parent, false);
                holder = new RecommendViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.layout_notify_quicken_clean_notify_result_ad, parent, false);
                holder = new NativeAdViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.layout_notify_quicken_clean_notify_result_single_item, parent, false);
                holder = new SingleItemViewHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.layout_notify_quicken_clean_notify_h5_game_item, parent, false);
                holder = new H5GameViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        CleanViewHolder holder = (CleanViewHolder) viewHolder;
        super.onViewAttachedToWindow(holder);
        if (holder != null) {
            holder.onAttached();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        CleanViewHolder holder = (CleanViewHolder) viewHolder;
        super.onViewDetachedFromWindow(holder);
        if (holder != null) {
            holder.onDetached();
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        CleanViewHolder holder = (CleanViewHolder) viewHolder;
        super.onViewRecycled(holder);
        if (holder != null) {
            holder.onRecycled();
        }
    }

    /**
     * The field has no initializer, so a new ArrayList is always created here and the argument's
     * elements are copied in; later changes to the caller's list do not reach the adapter. A null
     * argument makes addAll throw a NullPointerException.
     */
    public CleanResultAdapter(List<Item> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * List.remove drops the first element equal to item, and notifyDataSetChanged rebinds every
     * row even when nothing was removed.
     */
    public final void removeItem(Item item) {
        if (this.items != null) {
            this.items.remove(item);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position).getType();
    }

}
