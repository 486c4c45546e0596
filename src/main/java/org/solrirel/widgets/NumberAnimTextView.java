/*
 * Shows a whole number in a TextView. With the animation on, a ValueAnimator steps the text from
 * one value to the next. Each call cancels the previous animator before anything else, so only the
 * latest request ever writes the text. Duration and the animation flag must be set before
 * setNumberString to take effect for that call.
 */
package org.solrirel.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows a whole number, either at once or counting up or down to it.
 */
public class NumberAnimTextView extends TextView {
    /**
     * This stays at zero until setDuration is called, so an unset view jumps straight to the end
     * value.
     */
    private long duration;
    /**
     * This is false by default, so numbers appear at once unless turned on.
     */
    private boolean enableAnim;
    private ValueAnimator animator;

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * How long a count takes, in milliseconds.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
    }

    /**
     * Shows to. With the animation on, the shown number counts from from to to over the
     * duration; if either is not a whole number, to is shown at once. A new call stops a count
     * still running.
     */
    public void setNumberString(String from, String to) {
        // Cancelling first means that a later non-numeric or unanimated call also stops a running
        // count. Without it, the old count would overwrite the text just set.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        int start;
        int end;
        try {
            start = Integer.parseInt(from);
            end = Integer.parseInt(to);
        } catch (NumberFormatException e) {
            setText(to);
            return;
        }
        if (!enableAnim) {
            setText(to);
            return;
        }
        // ofInt interpolates between the two values, so counting from "3" to "10" shows whichever
        // in-between values the frames land on and ends at 10.
        animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Runs on every animation frame, replacing the text with the current integer.
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
