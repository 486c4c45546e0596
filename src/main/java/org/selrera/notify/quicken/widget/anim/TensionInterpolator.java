package org.selrera.notify.quicken.widget.anim;

import android.animation.TimeInterpolator;

/**
 * Runs past the end and springs back; tension sets how far (0 does not overshoot).
 */
public final class TensionInterpolator implements TimeInterpolator {
    public float tension = 2f;

    @Override
    public float getInterpolation(float input) {
        float t = input - 1f;
        return t * t * ((tension + 1) * t + tension) + 1f;
    }
}
