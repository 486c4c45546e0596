package org.saturn.scene;

import android.content.Context;

/**
 * Stand-in for the scene SDK's screen hook: the app's screen handler is told when the screen
 * turns on or off.
 */
public interface ScreenCallback {
    void onScreenOn(Context context);

    void onScreenOff(Context context);
}
