/*
 * Binds one app entry of a selection list to a row view and forwards taps on the row's title area.
 * The constructor looks up the child views once and registers the holder as the click listener.
 * bind then fills the icon, title, size text and status badge from an AppSelectItem. onClick
 * records the tapped adapter position in a field shared by all holders, then hands the holder and
 * item to the item's own listener.
 */
package com.lanvavik.booster.gm.appselect.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.commonlib.image.ImageLoader;
import com.android.commonlib.image.options.DefaultImageOptions;
import com.android.commonlib.image.options.ImageOptions;
import com.android.commonlib.recycler.holder.BaseViewHolder;
import com.android.commonlib.util.IconLoader;
import com.lanvavik.booster.gm.R;
import com.lanvavik.booster.gm.appselect.model.AppSelectItem;
import com.lanvavik.booster.gm.launchpad.glidemodel.AppIconModel;
import com.lanvavik.booster.gm.launchpad.glidemodel.GlideModelUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ui.lib.util.SizeFormatter;

public final class AppItemHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Shared by every holder instance; -2 means no unlocked row is recorded, and it is restored by
     * resetClickedPosition or by a tap on a locked item.
     */
    private static int clickedPosition = -2;
    private Context context;
    private View titleLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView sizeView;
    private ImageView statusView;
    private AppSelectItem item;
    private ImageLoader imageLoader;
    private ImageOptions imageOptions;
    private IconLoader iconLoader;

    public AppItemHolder(final Context context, final View view) {
        super(view);
        this.context = context;
        titleLayout = view.findViewById(R.id.id_app_select_item_title_layout);
        iconView = view.findViewById(R.id.id_app_select_item_icon);
        titleView = view.findViewById(R.id.id_app_select_item_title);
        descView = view.findViewById(R.id.id_app_select_item_desc);
        sizeView = view.findViewById(R.id.id_app_select_item_size);
        statusView = view.findViewById(R.id.id_app_select_status);
        // Only the title layout receives clicks, not the whole row, so onClick sees just this
        // view's id.
        titleLayout.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance(context);
        imageOptions = new DefaultImageOptions();
        iconLoader = IconLoader.getInstance(context);
    }

    @Override
    public final void bind(Object data) {
        // Null or data of any other type changes nothing, so the row keeps whatever the previous
        // bind set.
        if (data != null && data instanceof AppSelectItem) {
            this.item = (AppSelectItem) data;
            // Glide loads the icon through AppIconModel keyed by package name, shows the default
            // logo until it arrives and caches on disk; when the context check fails the icon is
            // not loaded at all.
            if (GlideModelUtils.isContextValid(context)) {
                Glide.with(context)
                        .from(AppIconModel.class)
                        .load(new AppIconModel(item.packageName))
                        .placeholder(R.drawable.ic_default_logo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iconView);
            }
            if (titleView != null && item != null && iconLoader != null) {
                iconLoader.bindTitle(titleView, item.packageName);
            }

            if (descView != null && item != null) {
                // The description line shows the item's size formatted by SizeFormatter, not a
                // text description.
                descView.setText(SizeFormatter.format(context, item.size));
            }

            if (item != null) {
                // Selected items show the choose drawable, all others the add-to-list drawable.
                statusView.setBackgroundResource(item.selected ? R.drawable.ic_choose : R.drawable.ic_add_list);
            }
        }
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            case R.id.id_app_select_item_title_layout: {
                if (item != null) {
                    // A locked item resets the shared position to -2 but still notifies the
                    // listener, so the listener decides how locked taps are handled.
                    if (item.isLocked) {
                        clickedPosition = -2;
                    } else {
                        clickedPosition = getAdapterPosition();
                    }

                    if (item.clickListener != null) {
                        item.clickListener.onItemClick(this, item);
                    }
                }
            }
            break;
        }
    }

    public static void resetClickedPosition() {
        clickedPosition = -2;
    }

    /**
     * Implemented by whoever sets AppSelectItem.clickListener; it receives the holder so it can
     * read the adapter position or update the row.
     */
    public interface OnItemClickListener {
        void onItemClick(final AppItemHolder holder, final AppSelectItem item);
    }
}
