/*
 * Image view that clips its drawing to the largest circle centered in its bounds. The circle path
 * is built at layout and applied before the normal image drawing.
 */
package org.selrera.notify.quicken.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

class CircleImageView extends ImageView {
    private Path circlePath;
    private boolean pathReady;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The path is rebuilt on any layout change, or until it is first built; before JELLY_BEAN
        // no path is made and the image draws unclipped. E.g. a 200x120 view gives a circle at
        // (100, 60) with radius 60.
        if (changed || !pathReady) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                circlePath = new Path();
                float width = getWidth();
                float height = getHeight();
                float radius = Math.min(width, height) / 2f;
                circlePath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CCW);
                pathReady = true;
            }
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        if (circlePath != null) {
            try {
                // If clipPath throws, the error is swallowed and the image is drawn without the
                // clip.
                canvas.clipPath(circlePath);
            } catch (Throwable e) {
            }
        }
        super.onDraw(canvas);
    }
}
