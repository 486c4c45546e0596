/*
 * Particle drawn as a straight stroke of length size, starting at its position, instead of a
 * circle.
 */
package org.selrera.notify.quicken.widget.boost;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

final class LineParticle extends Particle {
    LineParticle(int width, int height, RangeRandom random, Point position, float angle, float speed, float size, Paint paint) {
        super(width, height, random, position, angle, speed, size, paint);
    }

    @Override
    public final void draw(Canvas canvas) {
        update();
        // Runs from position down the y axis, which the view's 45 degree canvas turns into a
        // diagonal.
        canvas.drawLine(position.x, position.y, position.x, position.y + size, paint);
    }
}
