/*
 * Shows the clean result for a TimerItem. When memory was freed, the title highlights the
 * converted size with an MB suffix and the summary confirms the clean; otherwise both show the
 * nothing-to-clean text.
 */
package org.selrera.notify.quicken.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.selrera.notify.R;
import org.selrera.notify.quicken.item.Item;
import org.selrera.notify.quicken.item.TimerItem;
import org.selrera.notify.quicken.util.DeviceUtils;
import org.selrera.notify.quicken.util.TextSpanUtils;

public final class SingleItemViewHolder extends CleanViewHolder {

    private TextView titleView;
    private TextView summaryView;
    private Context appContext;

    public SingleItemViewHolder(View view) {
        super(view);
        appContext = view.getContext().getApplicationContext();
        titleView = view.findViewById(R.id.clean_icon_toast_top_title);
        summaryView = view.findViewById(R.id.clean_icon_toast_top_summary);
    }

    @Override
    public final void bind(Item listItem) {
        TimerItem item = null;
        if (listItem instanceof TimerItem) {
            item = (TimerItem) listItem;
        }
        // An item that is not a TimerItem leaves both views as they are, including any text from
        // an earlier bind.
        if (item != null) {
            if (item.freedMemory > 0) {
                // The title only changes when the converted size is positive. The summary is set
                // for any positive freedMemory.
                float size = DeviceUtils.toKiloUnit(item.freedMemory);
                if (size > 0) {
                    // The size is a float appended as text with no rounding here, so a value of
                    // 153.5 appears as 153.5MB.
                    titleView.setText(TextSpanUtils.buildHighlightText(appContext, R.string.clean_icon_toast_layout_clean_finish_title, R.color.clean_alert_yellow, size + "MB"));
                }
                summaryView.setText(appContext.getResources().getString(R.string.clean_icon_toast_layout_clean_finish_summary));
            } else {
                // A zero or negative freedMemory shows the nothing-to-clean title and summary.
                titleView.setText(appContext.getResources().getString(R.string.clean_icon_toast_layout_clean_no_ram2clean_title));
                summaryView.setText(appContext.getResources().getString(R.string.clean_icon_toast_layout_clean_no_ram2clean_summary));
            }
        }

    }
}
