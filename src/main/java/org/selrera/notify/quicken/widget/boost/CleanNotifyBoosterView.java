/*
 * Draws a rocket bitmap over falling particles, all on a canvas turned 45 degrees about the view
 * centre, and animates the rocket through a sway and then a lift-off. onSizeChanged builds the
 * particles, onAttachedToWindow builds the animators and starts the sway after 500 ms, and each
 * onDraw steps every particle and requests another frame. The shared offset point is written by
 * whichever animator runs and read by onDraw. Setting finishing ends the sway, which starts the
 * lift-off, which then slows the particles.
 */
package org.selrera.notify.quicken.widget.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.CycleInterpolator;

import org.selrera.notify.R;
import org.selrera.notify.quicken.util.DeviceUtils;

public class CleanNotifyBoosterView extends View {

    private Paint midPaint;
    private Paint accentPaint;
    private Paint dotPaint;

    /**
     * Length range for the trail lines, passed to the builder as their size bounds.
     */
    private int minSize;
    private int maxSize;

    /**
     * Fixed per-frame step for the trail lines, used as both their minimum and maximum speed.
     */
    private int trailSpeed;

    private Paint trailPaint;

    private Bitmap rocketBitmap;
    private Rect bounds = new Rect();
    private Paint bitmapPaint;

    /**
     * Empty until the first onSizeChanged, so draws before layout show only the rocket.
     */
    Particle[] particles = new Particle[]{};
    /**
     * Rocket displacement in the rotated frame, shared by both animators and onDraw.
     */
    PointF offset = new PointF();

    ValueAnimator fadeAnimator;
    ValueAnimator shakeAnimator;

    AnimatorSet animatorSet;
    long startTime = System.currentTimeMillis();
    /**
     * Read only when the sway repeats, so setting it true stops the sway after at most one more
     * 400 ms cycle.
     */
    public boolean finishing;

    private void initialize() {
        accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        midPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        minSize = DeviceUtils.dpToPx(getContext(), 100);
        maxSize = DeviceUtils.dpToPx(getContext(), 200);

        trailSpeed = DeviceUtils.dpToPx(getContext(), 20);

        trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trailPaint.setColor(Color.WHITE);
        trailPaint.setAlpha((int) (255f * 0.2f));
        trailPaint.setStrokeWidth(DeviceUtils.dpToPx(getContext(), 2));

        rocketBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.notify_clean_rocket);
        bitmapPaint = new Paint();

        int rocketHeight = DeviceUtils.dpToPx(getContext(), 128);
        // Width is two thirds of the 128 dp height: at 256 px this gives left -85, top -128, right
        // 85, bottom 128, centred so the translate in onDraw alone places it.
        bounds.set(-rocketHeight / 3, -rocketHeight / 2, rocketHeight / 3, rocketHeight / 2);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // CycleInterpolator runs one sine wave per cycle, so the int value swings from +13 dp to
        // -13 dp and the rocket sways both ways along the rotated x axis.
        shakeAnimator = ValueAnimator.ofInt(0, DeviceUtils.dpToPx(getContext(), 13));
        shakeAnimator.setInterpolator(new CycleInterpolator(1f));
        shakeAnimator.setDuration(400);
        shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                offset.set(value, 0);
            }
        });
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (finishing) {
                    long time = System.currentTimeMillis() - startTime;
                    if (time > 0) {
                        // With no repeats left the current cycle is the last, and its end fires
                        // onAnimationEnd below, which starts the lift-off.
                        shakeAnimator.setRepeatCount(0);
                    }
                }
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeAnimator.start();
            }
        });
        fadeAnimator = ValueAnimator.ofFloat(0, 1);
        // Anticipate makes the fraction dip below 0 first, so the rocket drops slightly before
        // rising.
        fadeAnimator.setInterpolator(new AnticipateInterpolator());
        fadeAnimator.setDuration(900);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // At fraction 1 the rocket has moved one full view height up the rotated y axis; x
                // goes back to 0.
                offset.set(0, -getHeight() * fraction);
            }
        });
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                for (Particle particle : particles) {
                    // update reads speed every frame, so the particles slow to a fifth from the
                    // next draw.
                    particle.speed *= 0.2f;
                }
            }
        });
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(shakeAnimator);
        // The null check covers the view being detached, which clears animatorSet, before the 500
        // ms delay runs out.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animatorSet != null) {
                    animatorSet.start();
                }
            }
        }, 500);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        animatorSet.removeAllListeners();
        animatorSet.cancel();
        animatorSet.end();
        animatorSet = null;

        fadeAnimator.removeAllListeners();
        fadeAnimator.cancel();
        fadeAnimator.end();
        fadeAnimator = null;
    }

    public CleanNotifyBoosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public CleanNotifyBoosterView(Context context) {
        super(context);
        initialize();
    }

    public CleanNotifyBoosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Particles fall along the y axis of this turned frame, which is why Particle allows for
        // the diagonal height.
        canvas.rotate(45, getWidth() / 2, getHeight() / 2);
        for (Particle particle : particles) {
            // Each draw also moves the particle one step, so motion is per frame, not per elapsed
            // time.
            particle.draw(canvas);
        }
        canvas.translate(getWidth() / 2 + offset.x, getHeight() / 2 + offset.y);
        canvas.drawBitmap(rocketBitmap, null, bounds, bitmapPaint);
        // Requesting a frame from each draw keeps the particles moving; the loop pauses while
        // alpha is 0.
        if (getAlpha() != 0f) {
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        if (w != oldW || h != oldH) {
            particles = new Particle[15];

            final RangeRandom random = new RangeRandom();

            for (int i = 0; i < particles.length; i++) {
                Paint paint;
                int size;
                int speed;

                // Of indices 5 to 14 this yields five 3 dp dots (even), one 45 dp accent (9) and
                // four 15 dp mid circles (5, 7, 11, 13).
                if (i % 2 == 0) {
                    paint = dotPaint;
                    size = DeviceUtils.dpToPx(getContext(), 3);
                    speed = DeviceUtils.dpToPx(getContext(), 1);
                } else {
                    if (i % 3 == 0) {
                        paint = accentPaint;
                        size = DeviceUtils.dpToPx(getContext(), 45);
                        speed = DeviceUtils.dpToPx(getContext(), 10);
                    } else {
                        paint = midPaint;
                        size = DeviceUtils.dpToPx(getContext(), 15);
                        speed = DeviceUtils.dpToPx(getContext(), 2);
                    }
                }
                // Indices 0 to 4 become trail lines in faint white, with a random length between
                // minSize and maxSize.
                if (i < 5) {
                    particles[i] = new Particle.ParticleBuilder(getContext())
                            .setRandom(random)
                            .setPaint(trailPaint)
                            .setWidth(w)
                            .setHeight(h)
                            .setMaxSize(maxSize)
                            .setMinSize(minSize)
                            .setMaxSpeed(trailSpeed)
                            .setMinSpeed(trailSpeed)
                            .setUseLine(true)
                            .build();
                } else {
                    random.nextBoolean();
                    // The colour goes on the shared Paint object, so every particle drawing with
                    // that paint gets it.
                    paint.setColor(-9735554);
                    // Only maxSpeed is set, so minSpeed keeps the builder default of 6 dp: a dot
                    // steps 1 to 6 dp and the accent 6 to 10 dp, as nextRange orders its bounds.
                    // Size is a circle radius, so the accent is 90 dp across.
                    particles[i] = new Particle.ParticleBuilder(getContext())
                            .setRandom(random)
                            .setPaint(paint)
                            .setWidth(w)
                            .setHeight(h)
                            .setMaxSize(size)
                            .setMinSize(size)
                            .setMaxSpeed(speed)
                            .build();
                }
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
