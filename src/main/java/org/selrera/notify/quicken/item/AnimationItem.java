/*
 * Entry of type 1 holding a freed-memory figure, a finished flag and a CleanIconAnimationLayout
 * animation callback, with the figure starting at 0 and the flag at false.
 */
package org.selrera.notify.quicken.item;

import org.selrera.notify.quicken.widget.CleanIconAnimationLayout;

public final class AnimationItem implements Item {
    @Override
    public final int getType() {
        return 1;
    }

    public long freedMemory = 0;
    public boolean finished = false;
    public CleanIconAnimationLayout.AnimationCallback animationCallback;
}
