package com.android.commonlib.util;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Stand-in for the common library's lock-screen helper: whether the device has a secure screen
 * lock (PIN, pattern or password), as the KeyguardManager reports it.
 */
public final class LockScreenUtils {
    private LockScreenUtils() {
    }

    public static boolean isSecure(Context context) {
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return manager != null && manager.isKeyguardSecure();
    }
}
