/*
 * Draws a circular progress badge: a filled wave whose surface height follows progress, with the
 * percentage printed in the middle. startAnimation drives two animators. One loops offsetX from 0
 * to one wavelength and invalidates on every frame, so onDraw shifts the wave sideways. The other
 * sweeps progress down to 1 and back, then cancels the looping one and reports to the
 * AnimCallback. onSizeChanged must run before drawing, since it sets the size fields and the
 * number of wave periods drawn.
 */
package com.lanvavik.booster.gm.launchpad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lanvavik.booster.gm.GameMaster;

public class WaveViewByBezier extends View {
    public static final boolean DEBUG = GameMaster.enabled;
    /**
     * Percentage used both for the text and for the wave height; a negative value makes onDraw
     * read it from the repository instead, with 30 as the last fallback.
     */
    public int progress = 0;
    AnimCallback callback;
    private int viewHeight;
    private int viewWidth;
    private int offsetX;
    private int waveCount;
    private int waveColor = Color.CYAN;
    private int drawMode = 0;//0-->正常回去 1--》反转
    private ValueAnimator waveAnimator;
    private ValueAnimator rateAnimator;
    /**
     * Rate from the latest startAnimation call; the end listener reads this field, so a second
     * call before the first sweep ends makes the first sweep report the newer rate.
     */
    private float rate;
    /**
     * Start delay in ms for the looping wave animator only; the progress sweep starts at once.
     */
    private long delay;
    /**
     * Added to the whole number of wavelengths that fit in the width, before rounding, to get
     * waveCount.
     */
    private float waveFactor = 1.5f;
    /**
     * Field initializers run after the View super constructor has stored the context, so
     * getContext() is usable here; both values are held in pixels.
     */
    private int amplitude = dpToPx(10, getContext());// 振幅
    private int waveLength = dpToPx(500, getContext());// 波长
    Path wavePath = new Path();
    private Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path clipPath;

    public WaveViewByBezier(Context context) {
        this(context, null);
    }

    public WaveViewByBezier(Context context, AttributeSet attrs) {
        super(context, attrs);

        wavePaint.setColor(waveColor);
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        wavePaint.setAntiAlias(true);
    }

    public void setDelay(long time) {
        delay = time;
    }
    /**
     * Takes effect only at the next onSizeChanged, where waveCount is computed.
     */
    public void setWaveFactor(float factor) {
        waveFactor = factor;
    }
    /**
     * Takes dp and stores pixels; waveCount is not recomputed here, so the number of periods keeps
     * its old value until the next size change.
     */
    public void setWaveLength(int length) {
        waveLength = dpToPx(length, getContext());
    }
    public void setWaveAmplitude(int waveAmplitude) {
        amplitude = dpToPx(waveAmplitude, getContext());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // Integer division comes first, then the factor: width 1000 px and waveLength 500 px give
        // 2 + 1.5 = 3.5, rounded to 4 periods, which starting one wavelength left of the view
        // reach x = 1500 + offsetX and so cover the whole width.
        waveCount = Math.round(viewWidth / waveLength + waveFactor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        wavePaint.setColor(waveColor);
        clipPath = new Path();
        try {
            // The circle uses only the width for its centre and radius, so it spans the top square
            // of the view.
            clipPath.addCircle(viewWidth / 2, viewWidth / 2, viewWidth / 2, Path.Direction.CCW);
            canvas.clipPath(clipPath);
        } catch (java.lang.UnsupportedOperationException e) {
            // If clipping to a path throws on this canvas, the view switches to a software layer;
            // this frame is drawn without the clip.
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Values other than 0 and 1 draw no wave, only the text.
        switch (drawMode) {
            case 0:
                drawWave(canvas);
                break;

            case 1:
                drawMirroredWave(canvas);
                break;
        }

        StringBuilder sb = new StringBuilder();
        // The repository value is scaled by 100, so 0.42 gives 42.
        if (progress < 0) {
            progress = (int)(GameMaster.getRepository().getProgress() * 100);
        }

        if (progress < 0) {
            progress = 30;
        }

        sb.append(progress).append("%");

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(dpToPx(20, getContext()));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text vertically by moving the baseline from h/2 by half of top plus bottom:
        // with top -60 and bottom 15 the baseline is h/2 + 22.5, truncated to int.
        int textTop = (int) (viewHeight / 2 - fm.top / 2 - fm.bottom / 2);
        canvas.drawText(sb.toString(), viewWidth / 2, textTop, paint);
    }

    // 正常的正弦曲线
    private void drawWave(Canvas canvas) {
        wavePath.reset();
        // Fraction of the height above the wave: progress 30 gives 0.7, so the water line sits 70%
        // down and the filled part is the lower 30%.
        float height = 1f - (progress / 100f);

        // Starts one full wavelength left of the view, so as offsetX runs from 0 to waveLength the
        // curve slides right without a gap at the left edge.
        int currentPosition = -waveLength + offsetX;

        wavePath.moveTo(currentPosition, amplitude + getHeight() * height);
        // Each pass adds one period starting at -waveLength + offsetX + waveLength*i: the first
        // control point rises amplitude above the base and the second dips 3*amplitude below it,
        // so the segment ends sit at base + amplitude; terms like -waveLength*3/4 use integer math
        // and truncate.
        for (int i = 0; i < waveCount; i++) {
            wavePath.quadTo(-waveLength * 3 / 4 + offsetX
                    + waveLength * i, -amplitude + getHeight() * height,
                -waveLength / 2 + offsetX + waveLength * i, amplitude + getHeight() * height);
            wavePath.quadTo(-waveLength / 4 + offsetX
                    + waveLength * i, amplitude * 3 + getHeight() * height, offsetX
                    + waveLength * i, amplitude + getHeight() * height);
        }
        // The path runs down the right edge and back along the bottom, so the area under the curve
        // is filled.
        wavePath.lineTo(getWidth(), getHeight());
        wavePath.lineTo(0, getHeight());
        wavePath.close();

        canvas.drawPath(wavePath, wavePaint);
    }


    // 反过来的正弦曲线
    private void drawMirroredWave(Canvas canvas) {
        wavePath.reset();
        float height = 1f - (progress / 100f);

        int currentPosition = -waveLength + offsetX;

        wavePath.moveTo(currentPosition, amplitude + getHeight() * height);
        for (int i = 0; i < waveCount; i++) {
            // Same path as drawWave with the two control points swapped, so the first half-period
            // dips and the second rises.
            wavePath.quadTo(-waveLength * 3 / 4 + offsetX
                    + waveLength * i, amplitude * 3 + getHeight() * height,
                -waveLength / 2 + offsetX + waveLength * i, amplitude + getHeight() * height);
            wavePath.quadTo(-waveLength / 4 + offsetX + waveLength * i,
                    -amplitude + getHeight() * height, offsetX + waveLength * i, amplitude + getHeight() * height);
        }
        wavePath.lineTo(getWidth(), getHeight());
        wavePath.lineTo(0, getHeight());
        wavePath.close();

        canvas.drawPath(wavePath, wavePaint);
    }

    public final void startAnimation(final float rate) {
        this.rate = rate;
        // A rate at or below zero falls back to the repository progress as the start point; the
        // callback still gets the rate as passed.
        float startP = rate;
        if (startP < 0 || startP == 0) {
            startP = GameMaster.getRepository().getProgress();
        }
        
        if (DEBUG) {
            Log.i("WaveViewByBezier","initAnimation: rate");
        }

        // Loops offsetX over one wavelength every 2 s forever; these invalidate calls also redraw
        // the progress changes made by rateAnimator, whose own listener does not invalidate.
        waveAnimator = ValueAnimator.ofInt(0, waveLength);
        waveAnimator.setDuration(2000);
        waveAnimator.setStartDelay(delay);
        waveAnimator.setInterpolator(new DecelerateInterpolator());
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                offsetX = (Integer) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        waveAnimator.start();

        final ValueAnimator sweptWave = waveAnimator;
        // Sweeps progress from the start value down to 1 and back: rate 0.6 gives 60, then 1, then
        // 60 over 2 s; the cast truncates, so 0.555 gives 55.
        rateAnimator = ValueAnimator.ofInt((int)(startP * 100), 1, (int)(startP * 100));
        rateAnimator.setDuration(2000).start();
        rateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progress = (Integer) valueAnimator.getAnimatedValue();
            }
        });
        rateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Stops the endless wave started with this sweep once the sweep finishes, then
                // reports the rate passed to startAnimation.
                sweptWave.cancel();
                if (callback != null) {
                    callback.onRateFinished(WaveViewByBezier.this.rate);
                }
            }
        });
        rateAnimator.setInterpolator(new DecelerateInterpolator());
        rateAnimator.start();
    }

    /**
     * Converts with the display density and truncates: 10 dp at density 2.75 is 27.5, returned as
     * 27.
     */
    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void setWaveColor(int color) {
        this.waveColor = color;
    }

    public void setAnimiCallback(AnimCallback animiCallback) {
        callback = animiCallback;
    }

    /**
     * Called when the progress sweep ends, including when it is cancelled.
     */
    public interface AnimCallback {
        void onRateFinished(final float rate);
    }
}
