package com.android.commonlib.util;

import android.os.Environment;

/**
 * Stand-in for the common library's device helpers.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * Returns true when the storage scan's compatibility check applies, that is when external
     * storage is mounted.
     */
    public static boolean isCompatCheckEnabled() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
