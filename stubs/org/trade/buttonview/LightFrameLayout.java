/*
 * When a is set and count and duration are positive, the first draw starts one animator sweeping a
 * translucent band, 30% wide, across the view, then idles animInterval; later setter calls leave
 * it unchanged.
 */
package org.trade.buttonview;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the UI library's light frame: while the flag a is set, a light band sweeps across
 * the child views, animCount times, each sweep animDuration long, animInterval apart. a() stops it.
 */
public class LightFrameLayout extends FrameLayout {
    public boolean a;
    private int animCount;
    private int animDuration;
    private int animInterval;
    private ValueAnimator sweep;
    private final Paint paint = new Paint();

    public LightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(90, 255, 255, 255));
        setWillNotDraw(false);
    }

    public void setAnimCount(int count) {
        animCount = count;
    }

    public void setAnimDuration(int duration) {
        animDuration = duration;
    }

    public void setAnimInterval(int interval) {
        animInterval = interval;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!a || animCount <= 0 || animDuration <= 0) {
            return;
        }
        if (sweep == null) {
            int period = animDuration + Math.max(0, animInterval);
            sweep = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofKeyframe("left",
                    Keyframe.ofFloat(0f, -0.3f), Keyframe.ofFloat(animDuration / (float) period, 1f), Keyframe.ofFloat(1f, 1f)));
            sweep.setDuration(period);
            sweep.setRepeatCount(animCount - 1);
            sweep.addUpdateListener(animation -> invalidate());
            sweep.start();
        }
        if (sweep.isRunning()) {
            float left = (Float) sweep.getAnimatedValue() * getWidth();
            canvas.drawRect(left, 0, left + getWidth() * 0.3f, getHeight(), paint);
        }
    }

    public void a() {
        if (sweep != null) {
            sweep.cancel();
        }
        invalidate();
    }
}
