package org.selrera.notify.quicken.widget.anim;

import android.animation.TimeInterpolator;

/**
 * Starts fast and slows down steadily until it stops: 1 - (1 - t)^3.
 */
public final class SlowStopInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        float rest = 1f - input;
        return 1f - rest * rest * rest;
    }
}
