/*
 * Shows an AnimationItem either as a running clean animation or as the finished result. The
 * constructor inflates both view stubs at once and finds the title, summary, animation layout and
 * counter inside them, so bind only switches which stub is visible. A finished item shows the
 * freed memory in MB, or a nothing-to-clean message when nothing was freed. An unfinished item
 * gets the item's animation callback and starts the animation after 300 ms.
 */
package org.selrera.notify.quicken.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

import org.selrera.notify.R;
import org.selrera.notify.quicken.item.AnimationItem;
import org.selrera.notify.quicken.item.Item;
import org.selrera.notify.quicken.util.TextSpanUtils;
import org.selrera.notify.quicken.widget.CleanIconAnimationLayout;

public final class ResultCardViewHolder extends CleanViewHolder {

    private TextView titleView;
    private TextView summaryView;
    private View boostingCountView;
    /**
     * Static, so all holders share one formatter, and each new holder replaces it.
     */
    private static NumberFormat sizeFormat = null;
    private ViewGroup container = null;
    private CleanIconAnimationLayout animLayout = null;
    private long startTime = 0;
    private int lastMode = -1;
    private Context appContext;
    View cleanView, resultView;
    private ViewStub resultStub;
    private ViewStub cleanStub;

    public ResultCardViewHolder(View view) {
        super(view);
        // If setup throws, sizeFormat can stay null; bind checks for null and then uses the
        // unrounded size.
        try {
            // A plain dot and no grouping, so the text parses back in any locale.
            sizeFormat = NumberFormat.getInstance(Locale.ENGLISH);
            sizeFormat.setGroupingUsed(false);
            sizeFormat.setMaximumFractionDigits(2);
        } catch (Exception e) {
        }
        resultView = null;
        cleanView = null;
        appContext = view.getContext().getApplicationContext();
        resultStub = view.findViewById(R.id.viewstub_clean_result);
        cleanStub = view.findViewById(R.id.viewstub_clean);
        container = view.findViewById(R.id.clean_view_windmill_container);
        // The views were just set to null, so both stubs are inflated in every constructor and
        // their child views can be looked up right away.
        if (resultView == null) {
            resultView = resultStub.inflate();
        }
        if (cleanView == null) {
            cleanView = cleanStub.inflate();
        }

        titleView = resultView.findViewById(R.id.clean_icon_toast_top_title);
        summaryView = resultView.findViewById(R.id.clean_icon_toast_top_summary);
        animLayout = cleanView.findViewById(R.id.clean_view);
        boostingCountView = cleanView.findViewById(R.id.boosting_count);
    }

    @Override
    public final void bind(Item listItem) {
        // bind expects an AnimationItem, whose finished flag decides which stub is shown.
        AnimationItem item = null;
        if (listItem instanceof AnimationItem) {
            item = (AnimationItem) listItem;
        }
        if (item.finished) {
            if(item.freedMemory > 0) {
                // freedMemory is divided by 1000 and shown in MB, rounded to at most two decimals.
                // Example: 153456 gives 153.456, which is formatted as "153.46" and shown as
                // "153.46MB".
                float size = item.freedMemory/1000.0f;
                float displaySize = 0;
                try {
                    if (sizeFormat != null) {
                        displaySize = Float.parseFloat(sizeFormat.format(size));
                    }
                } catch (Exception e) {

                }
                // If formatting fails and leaves 0, the unrounded value is used instead.
                if (displaySize <= 0) {
                    displaySize = size;
                }
                titleView.setText(TextSpanUtils.buildHighlightText(appContext, R.string.clean_icon_toast_layout_clean_finish_title, R.color.clean_alert_yellow, displaySize + "MB"));
                summaryView.setText(appContext.getResources().getString(R.string.clean_icon_toast_layout_clean_finish_summary));
            } else {
                titleView.setText(appContext.getResources().getString(R.string.clean_icon_toast_layout_clean_no_ram2clean_title));
                summaryView.setText(appContext.getResources().getString(R.string.clean_icon_toast_layout_clean_no_ram2clean_summary));
            }
            // After inflation, ViewStub.setVisibility applies to the inflated view, so these calls
            // switch between the result and clean layouts.
            resultStub.setVisibility(View.VISIBLE);
            cleanStub.setVisibility(View.GONE);

        } else {
            // The item's callback is attached before the delayed start, so it is in place when the
            // posted runnable starts the animation on the container's queue.
            animLayout.setCallBack(item.animationCallback);
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animLayout.startAnimation();
                }
            }, 300);
            resultStub.setVisibility(View.GONE);
            cleanStub.setVisibility(View.VISIBLE);
        }
    }
}
