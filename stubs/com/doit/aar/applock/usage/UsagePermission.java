package com.doit.aar.applock.usage;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Stand-in for the app-lock library's usage-access check: the permission is needed from Android 5
 * (API 21) on, and granted when AppOpsManager allows this app GET_USAGE_STATS.
 */
public final class UsagePermission {
    private UsagePermission() {
    }

    public static boolean isRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @SuppressWarnings("deprecation")
    public static boolean isGranted(Context context) {
        if (!isRequired()) {
            return true;
        }
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return manager != null && manager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
