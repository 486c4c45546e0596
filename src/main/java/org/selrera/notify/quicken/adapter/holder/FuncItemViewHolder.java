/*
 * Fills a function card row from a CardItem. It sets the colors of the root and its hill shape, an
 * icon from a url or a drawable resource, optional title, summary and button texts, and the
 * button's pressed background and click listener. Any other item type hides the root view.
 */
package org.selrera.notify.quicken.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.saturn.stark.nativeads.m_2;
import org.selrera.notify.R;
import org.selrera.notify.quicken.item.CardItem;
import org.selrera.notify.quicken.item.Item;
import org.selrera.notify.quicken.util.DeviceUtils;
import org.selrera.notify.quicken.widget.HillRelativeLayout;

public final class FuncItemViewHolder extends CleanViewHolder {

    private HillRelativeLayout rootView;
    private ImageView icon;
    private TextView titleView;
    private TextView summaryView;
    private TextView buttonView;

    public FuncItemViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.clean_func_icon);
        rootView = view.findViewById(R.id.clean_notify_func_root);
        titleView = view.findViewById(R.id.clean_func_title);
        summaryView = view.findViewById(R.id.clean_func_summary);
        buttonView = view.findViewById(R.id.clean_func_button);
    }

    @Override
    public final void bind(Item listItem) {
        if (listItem instanceof CardItem) {
            CardItem item = (CardItem) listItem;
            // The fields are used as the code uses them: backgroundColor as the root background
            // color, iconResId as the icon's background resource when url is null, and buttonColor
            // for the button's pressed background.
            rootView.setBackgroundColor(item.backgroundColor);
            rootView.setHillOneBg(item.hillColor);
            if (item.url != null) {
                m_2.a(item.url, icon);
            } else {
                icon.setBackgroundResource(item.iconResId);
            }
            // A null text leaves the view's current text, so a reused holder can still show text
            // from a card bound earlier.
            if (item.title != null) {
                titleView.setText(item.title);
            }
            if (item.summary != null) {
                summaryView.setText(item.summary);
            }
            if (item.buttonText != null) {
                buttonView.setText(item.buttonText);
            }
            DeviceUtils.applyPressedBackground(buttonView, item.buttonColor);
            // Assigned on every bind, so a null clickListener removes the listener left by an
            // earlier card.
            buttonView.setOnClickListener(item.clickListener);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

}
