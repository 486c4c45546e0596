package org.selrera.notify.quicken.widget.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

/**
 * Builds the animators of an animated view.
 */
public final class AnimatorFactory {
    /**
     * A value animator over the given floats; the caller applies each value to its target in an
     * update listener.
     */
    public static ValueAnimator ofFloat(Object target, float... values) {
        return ValueAnimator.ofFloat(values);
    }

    /**
     * Animates the target's named properties together.
     */
    public static Animator ofPropertyValuesHolder(Object target, PropertyValuesHolder... values) {
        return ObjectAnimator.ofPropertyValuesHolder(target, values);
    }
}
