/*
 * Shows an entry row for an H5 game that ignores its item; tapping the root opens
 * SafeWebViewActivity with the game link from NotifyConfig.
 */
package org.selrera.notify.quicken.adapter.holder;

import android.content.Context;
import android.view.View;

import org.selrera.notify.R;
import org.selrera.notify.quicken.activity.SafeWebViewActivity;
import org.selrera.notify.quicken.config.NotifyConfig;
import org.selrera.notify.quicken.item.Item;

public final class H5GameViewHolder extends CleanViewHolder implements View.OnClickListener {

    private Context appContext;

    public H5GameViewHolder(View view) {
        super(view);
        appContext = view.getContext().getApplicationContext();
        view.findViewById(R.id.clean_h5_root_view).setOnClickListener(this);
    }

    @Override
    public final void bind(Item item) {

    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clean_h5_root_view) {
            // The link is read at tap time, so a changed config applies to holders already on
            // screen; the activity starts from the row view's own context.
            SafeWebViewActivity.startWithUrl(itemView.getContext(), NotifyConfig.getInstance(appContext).getH5GameLink());
        }
    }
}
