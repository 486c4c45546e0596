package org.selrera.notify.quicken.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that paints a hill along its bottom, over its background and under its children,
 * in the colour setHillOneBg gives.
 */
public class HillRelativeLayout extends RelativeLayout {
    private final Paint hillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path hillPath = new Path();

    public HillRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hillPaint.setColor(Color.TRANSPARENT);
        setWillNotDraw(false);
    }

    public void setHillOneBg(int color) {
        hillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The hill rises from the left edge to a crest at two thirds of the width.
        int width = getWidth();
        int height = getHeight();
        hillPath.reset();
        hillPath.moveTo(0, height);
        hillPath.lineTo(0, height * 0.7f);
        hillPath.quadTo(width * 0.66f, height * 0.2f, width, height * 0.6f);
        hillPath.lineTo(width, height);
        hillPath.close();
        canvas.drawPath(hillPath, hillPaint);
    }
}
