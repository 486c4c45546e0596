/*
 * Wraps Toast.makeText so a message shows in one call. Like any Toast, it must be called on a
 * thread with a looper.
 */
package org.solrirel.litebrowser.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages to the user.
 */
public final class ToastUtil {
    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
