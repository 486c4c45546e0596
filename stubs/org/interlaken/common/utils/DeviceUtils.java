package org.interlaken.common.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Stand-in for the Interlaken library's device checks. A device counts as restricted when the
 * system reports it as a low-RAM device (ActivityManager.isLowRamDevice()), where background work
 * such as alarms and floating windows is best left off.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isRestrictedDevice(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /**
     * The same check as {@link #isRestrictedDevice}.
     */
    public static boolean isRestricted(Context context) {
        return isRestrictedDevice(context);
    }
}
