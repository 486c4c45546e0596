package com.ui.widget.accessories;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the UI library's scan progress bar. Once started, a fake progress creeps towards
 * 90%; once filling, the bar runs from where it was to full in half a second.
 */
public class MaskProgressView extends View {
    /** Set by the caller when the bar should start moving. */
    public boolean started;
    /** Set by the caller when the scan has ended. */
    public boolean finished;
    /** Set by the caller to switch from the fake progress to the fill. */
    public boolean filling;
    /** Rises from 0 towards 0.9 over about 10 s after its start time. */
    public final Progress fakeProgress = new Progress(false);
    /** Goes from its start value to 1 over 500 ms after its start time. */
    public final Progress fillProgress = new Progress(true);

    private final Paint trackPaint = new Paint();
    private final Paint barPaint = new Paint();

    public MaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFCFD8DC);
        barPaint.setColor(0xFF43A047);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        if (!started) {
            return;
        }
        float progress = filling ? fillProgress.getProgress() : fakeProgress.getProgress();
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), barPaint);
        if (progress < 1f) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * A progress value that follows the clock ({@link SystemClock#elapsedRealtime()}) from its
     * start time.
     */
    public static class Progress {
        public long startTime;
        public float startValue;
        private final boolean fill;

        Progress(boolean fill) {
            this.fill = fill;
        }

        /**
         * Returns the progress now, from 0 to 1.
         */
        public float getProgress() {
            long elapsed = Math.max(0, SystemClock.elapsedRealtime() - startTime);
            if (fill) {
                return Math.min(1f, startValue + (1f - startValue) * elapsed / 500f);
            }
            return (float) (0.9 * (1 - Math.exp(-elapsed / 3000.0)));
        }
    }
}
