/*
 * Composes a settings row from an inflated layout: a title, plus an optional summary, switch,
 * leading icon, right arrow and bottom divider. The constructor reads the custom Preference XML
 * attributes once and shows each optional part only when its attribute asks for it. By default the
 * switch is hidden, the divider is shown, and the summary, icon and arrow keep their inflated
 * visibility. After construction, callers drive the row through setSummary, the switch helpers and
 * getSwitch, all of which act on the same child views.
 */
package com.renrenor.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrenor.tools.booster.R;

public class ApusPreference extends LinearLayout {
    private ImageView arrow;
    private TextView summary;
    private Switch switchView;
    private TextView title;
    private View divider;
    private ImageView icon;
    private View spinner;
    private PopupHolder popup;

    public ApusPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 配置xml属性
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Preference);

        // Inflates into this LinearLayout itself, so the findViewById calls below search the row's
        // own children.
        inflate(context, -1422364728, this);

        title = findViewById(com.eut.plain.R.id.title);
        summary = findViewById(com.eut.plain.R.id.summary);
        switchView = findViewById(com.eut.plain.R.id.switch1);
        arrow = findViewById(com.eut.plain.R.id.right_arrow);
        icon = findViewById(com.eut.plain.R.id.icon);
        divider = findViewById(com.eut.plain.R.id.divider);
        spinner = findViewById(com.eut.plain.R.id.spinner);

        {
            // Attributes are read by index into R.styleable.Preference, so these indices
            // follow the attribute order declared there.
            int resid = attributes.getResourceId(R.styleable.Preference_prefTitle, 0);
            // A missing title attribute reads as 0 and leaves the layout's text in place.
            if (resid > 0) {
                title.setText(resid);
            }
            // A color value of 0 counts as unset and keeps the layout's color, so fully
            // transparent black cannot be chosen through this attribute.
            int color = attributes.getColor(R.styleable.Preference_prefTitleColor, 0);
            if (color != 0) {
                title.setTextColor(color);
            }
        }

        {
            int resid = attributes.getResourceId(R.styleable.Preference_prefSummary, 0);
            // The summary is made visible only when a summary resource is given.
            if (resid > 0) {
                summary.setVisibility(VISIBLE);
                summary.setText(resid);
            }

            int color = attributes.getColor(R.styleable.Preference_prefSummaryColor, 0);
            if (color != 0) {
                summary.setTextColor(color);
            }
        }

        {
            boolean enableCheckable = attributes.getBoolean(R.styleable.Preference_prefCheckable, false);
            // The switch is hidden unless prefCheckable is true.
            switchView.setVisibility(enableCheckable ? VISIBLE : GONE);

            switchView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        {
            boolean removeDivider = attributes.getBoolean(R.styleable.Preference_prefRemoveDivider, false);
            // The divider is shown unless prefRemoveDivider is true.
            divider.setVisibility(removeDivider ? GONE : VISIBLE);

            // icon
            Drawable drawable = attributes.getDrawable(R.styleable.Preference_prefIcon);
            // The icon and arrow are revealed only when their drawable attribute is present;
            // otherwise their visibility is left as inflated.
            if (drawable != null) {
                icon.setVisibility(VISIBLE);
                icon.setImageDrawable(drawable);
            }

            // arrow
            Drawable arrowIcon = attributes.getDrawable(R.styleable.Preference_prefArrow);
            if (arrowIcon != null) {
                arrow.setVisibility(VISIBLE);
                arrow.setImageDrawable(arrowIcon);
            }
        }
        // Recycled only after the last read, since the TypedArray must not be used afterwards.
        attributes.recycle();
    }

    /**
     * Goes through Switch.setChecked, which also moves the thumb to the matching end.
     */
    public void setChecked(boolean checked) {
        if (switchView != null) {
            switchView.setChecked(checked);
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * A resource id of 0 or less, or an empty string in the other overload, is ignored. The old
     * summary text and visibility stay, so these methods cannot clear or hide the summary.
     */
    public void setSummary(int resid) {
        if (summary != null && resid > 0) {
            summary.setVisibility(VISIBLE);
            summary.setText(resid);
        }
    }

    public void setSummary(String text) {
        if (summary != null && !TextUtils.isEmpty(text)) {
            summary.setVisibility(VISIBLE);
            summary.setText(text);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The switch is enabled along with the row, so a disabled row also ignores drags on the
        // switch.
        super.setEnabled(enabled);

        if (switchView != null) {
            switchView.setEnabled(enabled);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses any popup still showing so it does not stay on screen after this row leaves
        // its window.
        if (popup != null && popup.popupWindow != null) {
            popup.popupWindow.dismiss();
        }
    }

    /**
     * Exposes the inner Switch, for example so callers can read its checked state.
     */
    public Switch getSwitch() {
        return switchView;
    }
}
