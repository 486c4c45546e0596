/*
 * A point that moves down its container, as used in the booster view's rotated frame. Each update
 * moves it by speed times the sine of its angle, nudges the angle, and sends it back to the top at
 * a random column once it leaves the bounds. ParticleBuilder picks a random start position, angle,
 * speed and size, and the useLine flag chooses a circle or a line.
 */
package org.selrera.notify.quicken.widget.boost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import org.selrera.notify.quicken.util.DeviceUtils;

public class Particle {

    /**
     * Coordinates are whole pixels, so the fractional part of each step is dropped: y 10 with a
     * step of 1.6 lands on 11.
     */
    protected final Point position;
    protected final float size;

    protected final Paint paint;

    private final RangeRandom random;
    private final int width;

    /**
     * Height divided by sin 45 is about 1.41 times the height (1000 gives 1414 plus size/2),
     * covering the diagonal of the rotated frame.
     */
    private final double bottomBound;
    private final double leftBound;

    private final double rightBound;
    private final double topBound;

    /**
     * Package-visible so the view can scale it.
     */
    float speed;
    private float angle;

    protected Particle(int containerWidth, int containerHeight, RangeRandom random, Point position, float angle, float speed, float size, Paint paint) {
        this.width = containerWidth;
        this.random = random;
        this.position = position;
        this.speed = speed;
        this.size = size;
        this.paint = paint;
        this.angle = angle;
        this.rightBound = width + size / 2;
        this.bottomBound = containerHeight / Math.sin(Math.toRadians(45)) + size / 2;
        this.topBound = -size / 2;
        this.leftBound = topBound;
    }

    public void draw(Canvas canvas) {
        update();
        canvas.drawCircle(position.x, position.y, size, paint);
    }

    protected final void update() {
        double x = position.x;
        // Only y changes; an angle near pi/2 keeps the sine close to 1, so each step is almost
        // exactly speed pixels.
        double y = position.y + speed * Math.sin(this.angle);
        // Random walk of up to 0.025 rad per call, with no limit until the next respawn.
        angle += random.nextRange(-25, 25) / 1000f;

        position.set((int) x, (int) y);

        boolean withinScreen = position.x > leftBound
                && position.x < rightBound
                && position.y > topBound
                && position.y < bottomBound;


        // The new y sits just inside topBound: size 15 gives (int) -7.5 = -7, which passes the
        // strict -7.5 check.
        if (!withinScreen) {
            position.x = random.nextInt(width);
            position.y = (int) (-size / 2);
            // About a right angle, spread by up to 0.05 rad either way
            angle = random.nextFloat() * 25 / 25 * 0.1f + 1.5707964f - 0.05f;
        }
    }

    public final static class ParticleBuilder {

        RangeRandom random;

        Paint paint;

        int width;
        int height;

        int maxSize;
        int minSize;

        int maxSpeed;
        int minSpeed;
        boolean useLine;

        public ParticleBuilder(Context context) {
            // The fields are still 0 at this point, so the screen-size defaults are always loaded;
            // setters called afterwards override them.
            if (this.width == 0) {
                this.width = DeviceUtils.getScreenWidth(context);
                this.height = DeviceUtils.getScreenHeight(context);
                this.maxSize = DeviceUtils.dpToPx(context, 33);
                this.minSize = DeviceUtils.dpToPx(context, 3);
                this.maxSpeed = DeviceUtils.dpToPx(context, 8);
                this.minSpeed = DeviceUtils.dpToPx(context, 6);
                if (this.height <= 0) {
                    this.height = DeviceUtils.dpToPx(context, 640);
                }
                if (this.width <= 0) {
                    this.width = DeviceUtils.dpToPx(context, 360);
                }
            }
        }

        public ParticleBuilder setRandom(RangeRandom random) {
            this.random = random;
            return this;
        }

        public ParticleBuilder setPaint(Paint paint) {
            this.paint = paint;
            return this;
        }

        public ParticleBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public ParticleBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ParticleBuilder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public ParticleBuilder setMinSize(int minSize) {
            this.minSize = minSize;
            return this;
        }

        public ParticleBuilder setMaxSpeed(int maxSpeed) {
            this.maxSpeed = maxSpeed;
            return this;
        }

        public ParticleBuilder setMinSpeed(int minSpeed) {
            this.minSpeed = minSpeed;
            return this;
        }

        public ParticleBuilder setUseLine(boolean useLine) {
            this.useLine = useLine;
            return this;
        }

        public final Particle build() {
            if (this.random == null) {
                this.random = new RangeRandom();
            }

            if (this.paint == null) {
                this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            }

            // Second fallback for sizes set to 0 or less through the setters, since nextInt needs
            // a positive bound.
            if (height <= 0) {
                this.height = 1280;
            }

            if (width <= 0) {
                this.width = 720;
            }

            int x = random.nextInt(width);
            int y = random.nextInt(height);

            Point point = new Point(x, y);
            // Angle in pi/2 plus or minus 0.05 rad, same formula as the respawn; a draw of 0.5
            // gives 1.5708.
            float angle = random.nextFloat() * 25 / 25 * 0.1f + 1.5707964f - 0.05f;

            // Where only one bound of a pair is set, the other keeps its constructor default.
            float speed = random.nextRange(minSpeed, maxSpeed);
            float size = random.nextRange(minSize, maxSize);

            // The random and paint are passed by reference, so particles built with the same ones
            // share them.
            return useLine ? new LineParticle(width, height, random, point, angle, speed, size, paint) :
                    new Particle(width, height, random, point, angle, speed, size, paint);
        }
    }
}
