/*
 * A Switch with no added behaviour, given its own type so settings layouts can name it. It offers
 * only the two-argument constructor used by inflation.
 */
package org.solrirel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The on/off switch of a settings row. Layouts make it neither clickable nor focusable, so taps
 * go to the row, which flips the switch.
 */
public class SwitchBar extends Switch {
    public SwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
