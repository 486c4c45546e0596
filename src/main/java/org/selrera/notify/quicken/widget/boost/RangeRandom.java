/*
 * Random with nextRange, a uniform float between two bounds given in either order.
 */
package org.selrera.notify.quicken.widget.boost;

import java.util.Random;

final class RangeRandom extends Random {
    final float nextRange(float start, float end) {
        float max = Math.max(start, end);
        float min = Math.min(start, end);
        return min + (max - min) * nextFloat();
    }

}
