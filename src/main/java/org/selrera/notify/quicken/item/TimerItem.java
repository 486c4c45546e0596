/*
 * Entry of type 5 holding a freed-memory value that starts at 0.
 */
package org.selrera.notify.quicken.item;

public final class TimerItem implements Item {
    @Override
    public final int getType() {
        return 5;
    }

    public long freedMemory = 0;
}
