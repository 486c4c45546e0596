/*
 * Records screen-on and screen-off callbacks in one flag that other code can read.
 */
package com.host.scene.impl;

import android.content.Context;

import org.saturn.scene.ScreenCallback;

/**
 * The screen scene's hook: keeps whether the screen is on.
 */
public final class ScreenHandler implements ScreenCallback {
    /**
     * Starts true, so the screen counts as on until the first off callback. Volatile lets reads on
     * other threads see the latest value.
     */
    public volatile boolean screenOn = true;

    public ScreenHandler(Context context) {
    }

    @Override
    public void onScreenOn(Context context) {
        screenOn = true;
    }

    @Override
    public void onScreenOff(Context context) {
        screenOn = false;
    }
}
