package org.anticheater;

import android.content.Context;

/**
 * Stand-in for the anti-cheat SDK's delegate base: the app hands the SDK an object that forwards
 * data and the start call to a device-fingerprint library.
 */
public abstract class AntiCheatDelegate {
    public abstract void setData(String key, String value);

    public abstract void go(Context context, String publicKey);
}
