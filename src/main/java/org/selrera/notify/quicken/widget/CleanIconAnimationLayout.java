/*
 * Animated cleaning icon: a windmill that grows in and spins, and a star point that can grow, spin
 * and shrink, with progress reported through AnimationCallback. startAnimation shows the windmill
 * and runs the scale-up and the spin side by side. The start of the scale-up triggers
 * onAnimationStart, and the end of the spin, cancelled or not, hides the windmill and triggers
 * onComplete. A second chain (shrinkAnimator, starGrowAnimator, starShrinkAnimator,
 * finishAnimator) is linked through end listeners: each step starts the next, or calls
 * finishAnimation if it was cancelled. Every update listener cancels its animator once the layout
 * has no parent.
 */
package org.selrera.notify.quicken.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import org.selrera.notify.R;
import org.selrera.notify.quicken.util.DeviceUtils;
import org.selrera.notify.quicken.widget.anim.AnimatorFactory;
import org.selrera.notify.quicken.widget.anim.SlowStopInterpolator;
import org.selrera.notify.quicken.widget.anim.TensionInterpolator;

public class CleanIconAnimationLayout extends FrameLayout {
    private View windmillView;
    private View windmillParentView;
    private View gadgetView = null;
    private View pointStarView;

    /**
     * Set when the growing star passes scale 1, so that later frames above 1 don't start the
     * rotation again.
     */
    boolean spinStarted = false; // 星形点开始旋转的标志
    /**
     * Set when the shrinking star drops below 0.4, so that later frames don't cancel the rotation
     * again.
     */
    boolean spinCancelled = false; // 星形点是否结束旋转标志

    /**
     * Steps of the second chain in the order they run: shrinkAnimator, then starGrowAnimator, then
     * starShrinkAnimator, then finishAnimator.
     */
    private ValueAnimator shrinkAnimator;
    private ValueAnimator starGrowAnimator;
    private ValueAnimator starShrinkAnimator;
    private ValueAnimator finishAnimator = null;
    private ValueAnimator rotateAnimator;
    private ValueAnimator starRotateAnimator = null;

    private ValueAnimator scaleUpAnimator = null;

    /**
     * May be null; finishAnimation and the scale-up start listener both check it before calling.
     */
    private AnimationCallback callback = null;

    public CleanIconAnimationLayout(Context context) {
        this(context, null);
    }

    public CleanIconAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this view itself, so the findViewById calls below find children
        // of this layout.
        inflate(getContext(), R.layout.layout_notify_quicken_clean_icon_animation, this);
        windmillView = findViewById(R.id.clean_view_windmill);
        gadgetView = findViewById(R.id.clean_view_gadget);
        windmillParentView = findViewById(R.id.clean_view_windmill_pare);
        pointStarView = findViewById(R.id.clean_view_point_view_star);

        // The windmill starts at zero scale, so none of it shows until the scale-up sets its
        // scale.
        windmillParentView.setScaleX(0);
        windmillParentView.setScaleY(0);
        // 1800 degrees is five full turns over 3.5 s, with SlowStopInterpolator shaping the pace.
        rotateAnimator = AnimatorFactory.ofFloat(this, 0f, 1800f);
        rotateAnimator.setDuration(3500);
        rotateAnimator.setInterpolator(new SlowStopInterpolator());

        Animator gadgetAnimator = AnimatorFactory.ofPropertyValuesHolder(gadgetView,
                PropertyValuesHolder.ofFloat("alpha", 1f),
                PropertyValuesHolder.ofFloat("scaleX", 0.4f),
                PropertyValuesHolder.ofFloat("scaleY", 0.4f));
        gadgetAnimator.setDuration(2100);

        // Scales the windmill from 1 to 1.1 over 800 ms; the start of this animator is what fires
        // callback.onAnimationStart.
        scaleUpAnimator = AnimatorFactory.ofFloat(this, 1f, 1.1f);
        scaleUpAnimator.setDuration(800);
        TensionInterpolator tensionInterpolator = new TensionInterpolator();
        tensionInterpolator.tension = 0.6f;
        scaleUpAnimator.setInterpolator(tensionInterpolator);

        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public final void onAnimationUpdate(ValueAnimator animation) {
                // Once the layout is detached the spin is cancelled, though this frame's angle is
                // still applied; the cancel then leads to the end listener and so to onComplete.
                if (getParent() == null) {
                    animation.cancel();
                }
                float value = (Float) animation.getAnimatedValue();
                windmillView.setRotation(value);
            }
        });

        // Cancelled or finished, the spin ends the same way, with the windmill hidden and
        // onComplete reported; the flag only records which of the two happened.
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            boolean cancelled = false;

            @Override public final void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override public final void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    // 整个动画直接结束
                    windmillParentView.setVisibility(View.INVISIBLE);
                    finishAnimation();
                } else {
                    windmillParentView.setVisibility(View.INVISIBLE);
                    finishAnimation();
                }
            }
        });

        scaleUpAnimator.addListener(new AnimatorListenerAdapter() {
            // onAnimationStart is reported when the scale-up begins, not when the spin begins.
            @Override public final void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onAnimationStart();
                }
            }

            @Override public final void onAnimationEnd(Animator animation) {
            }
        });
        // Both axes are set from the one value so the windmill grows evenly; once the layout is
        // detached the animator is cancelled instead.
        scaleUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public final void onAnimationUpdate(ValueAnimator animation) {
                if (getParent() == null) {
                    animation.cancel();
                } else {
                    float value = (Float) animation.getAnimatedValue();
                    windmillParentView.setScaleX(value);
                    windmillParentView.setScaleY(value);
                }
            }
        });

        // One full turn in 600 ms at even speed; it starts when the growing star passes scale 1
        // and is cancelled when the shrinking star drops below 0.4.
        starRotateAnimator = AnimatorFactory.ofFloat(pointStarView, 0f, 360f); // 星形点的旋转
        starRotateAnimator.setInterpolator(new LinearInterpolator());
        starRotateAnimator.setDuration(600);
        starRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public final void onAnimationUpdate(ValueAnimator animation) {
                if (getParent() == null) {
                    animation.cancel();
                } else {
                    float value = (Float) animation.getAnimatedValue();
                    pointStarView.setRotation(value);
                }
            }
        });


        // Shrinks the windmill parent from 1 to 0 in 250 ms; a normal end hands over to
        // starGrowAnimator.
        shrinkAnimator = AnimatorFactory.ofFloat(this, 1f, 0f);
        shrinkAnimator.setDuration(250);
        shrinkAnimator.setInterpolator(new DecelerateInterpolator());
        shrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public final void onAnimationUpdate(ValueAnimator animation) {
                if (getParent() == null) {
                    animation.cancel();
                } else {
                    float value = (Float) animation.getAnimatedValue();
                    windmillParentView.setScaleX(value);
                    windmillParentView.setScaleY(value);
                }
            }
        });
        shrinkAnimator.addListener(new AnimatorListenerAdapter() {
            // Each listener keeps its own flag, set in onAnimationCancel, which the framework
            // calls before onAnimationEnd, so the end callback can tell a run that was cut short
            // from a complete one.
            boolean cancelled = false;

            @Override public final void onAnimationEnd(Animator animation) {
                if (cancelled) { // 整个动画直接结束
                    finishAnimation();
                } else { // 风车收缩结束，开始星形点的动画
                    starGrowAnimator.start();
                }
            }

            @Override public final void onAnimationCancel(Animator animation) {
                cancelled = true;
            }
        });
        // Grows the star from 0 to 1.5 in 300 ms, speeding up. With the default accelerate curve
        // the value is 1.5·t², which reaches 1 at t ≈ 0.82, about 245 ms in; that is when the
        // rotation starts.
        starGrowAnimator = AnimatorFactory.ofFloat(this, 0f, 1.5f);
        starGrowAnimator.setDuration(300);
        starGrowAnimator.setInterpolator(new AccelerateInterpolator());
        starGrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public final void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (getParent() == null) {
                    animation.cancel();
                } else {
                    pointStarView.setScaleX(value);
                    pointStarView.setScaleY(value);
                    if (value > 1 && !spinStarted) {
                        spinStarted = true;
                        starRotateAnimator.start();
                    }
                }
            }
        });
        starGrowAnimator.addListener(new AnimatorListenerAdapter() {
            boolean cancelled = false;

            // Sets the star to zero scale before the first frame so it grows from nothing.
            @Override public final void onAnimationStart(Animator animation) {
                pointStarView.setScaleX(0);
                pointStarView.setScaleY(0);
            }

            // The star is left at scale 1 however the growth ended; starShrinkAnimator sets 1
            // again at its own start.
            @Override public final void onAnimationEnd(Animator animation) {
                pointStarView.setScaleX(1);
                pointStarView.setScaleY(1);
                if (cancelled) { // 整个动画直接结束
                    finishAnimation();
                } else { // 星形点先放大，再旋转，然后缩小消失，再执行最后的动画，或直接结束动画过程
                    starShrinkAnimator.start();
                }
            }

            @Override public final void onAnimationCancel(Animator animation) {
                cancelled = true;
            }
        });

        // Shrinks the star from 1.5 to 0 over 800 ms, slowing down; a normal end starts
        // finishAnimator.
        starShrinkAnimator = AnimatorFactory.ofFloat(this, 1.5f, 0f);
        starShrinkAnimator.setDuration(800);
        starShrinkAnimator.setInterpolator(new DecelerateInterpolator());
        starShrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public final void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (getParent() == null) {
                    animation.cancel();
                } else {
                    pointStarView.setScaleX(value);
                    pointStarView.setScaleY(value);
                    // With the decelerate curve the value is 1.5·(1−t)², which falls below 0.4 at
                    // t ≈ 0.48, about 390 ms in.
                    if (value < 0.4f && !spinCancelled) {
                        // 当星形点的缩放小于0.4时，结束旋转动画
                        spinCancelled = true;
                        starRotateAnimator.cancel();
                    }
                }
            }
        });
        starShrinkAnimator.addListener(new AnimatorListenerAdapter() {
            boolean cancelled = false;

            @Override public final void onAnimationStart(Animator animation) {
                pointStarView.setScaleX(1);
                pointStarView.setScaleY(1);
            }

            // The star is set to scale 0 before either the last step or the completion report on
            // cancel.
            @Override public final void onAnimationEnd(Animator animation) {
                pointStarView.setScaleX(0);
                pointStarView.setScaleY(0);
                if (cancelled) { // 整个动画直接结束
                    finishAnimation();
                } else {
                    finishAnimator.start();
                }
            }

            @Override public final void onAnimationCancel(Animator animation) {
                cancelled = true;
            }
        });

        // Runs 0 to 1 over 500 ms as the last step of the star chain; its end reports onComplete.
        finishAnimator = AnimatorFactory.ofFloat(this, 0f, 1f);
        finishAnimator.setDuration(500);
        finishAnimator.setInterpolator(new TensionInterpolator());
        finishAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public final void onAnimationUpdate(ValueAnimator animation) {
                if (getParent() == null) {
                    animation.cancel();
                } else {
                    float value = (Float) animation.getAnimatedValue();
                }
            }
        });
        finishAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public final void onAnimationStart(Animator animation) {

            }

            @Override public final void onAnimationEnd(Animator animation) {
                finishAnimation();
            }
        });

    }

    /**
     * Can be set before or after startAnimation, because the callback is only read when an event
     * fires.
     */
    public void setCallBack(AnimationCallback callBack) {
        this.callback = callBack;
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the smaller side less 5dp and drops 1 if the result is odd, so the square windmill
        // gets an even size: a 201x300 px layout at density 2 gives min(290, 191) = 191, then 190.
        int size = Math.min(getMeasuredHeight() - DeviceUtils.dpToPx(getContext(), 5), getMeasuredWidth() - DeviceUtils.dpToPx(getContext(), 5));
        if(size % 2 == 1) {
            size -= 1;
        }
        // Re-measures the windmill at exactly that square size after super.onMeasure has measured
        // all children, replacing the size the windmill got there.
        windmillView.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    /**
     * Shared exit for the spin's end and for each end or cancel of the star chain; it reports
     * onComplete only when a callback is set.
     */
    private void finishAnimation() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Receives onAnimationStart when the windmill scale-up begins, and onComplete when the spin or
     * the star chain ends.
     */
    public interface AnimationCallback {
        void onAnimationStart();

        void onComplete();
    }

    /**
     * Runs the scale-up and the spin at once; the spin lasts 3.5 s against the scale-up's 0.8 s,
     * so if nothing cancels, onComplete comes about 3.5 s after onAnimationStart.
     */
    public final void startAnimation() {
        // A run before this one left the windmill hidden.
        windmillParentView.setVisibility(View.VISIBLE);
        scaleUpAnimator.start();
        rotateAnimator.start();
    }
}
