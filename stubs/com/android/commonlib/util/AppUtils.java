package com.android.commonlib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Stand-in for the common library's app helpers: launcher activities and hidden apps.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Returns the activities that show in the launcher.
     */
    public static List<ResolveInfo> getLauncherApps(Context context) {
        return context.getPackageManager().queryIntentActivities(launcherIntent(), 0);
    }

    /**
     * Returns true when the package is installed but disabled or has no launcher activity. A
     * package that is not installed is not hidden.
     */
    public static boolean isHiddenApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            if (!info.enabled) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return pm.queryIntentActivities(launcherIntent().setPackage(packageName), 0).isEmpty();
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }
}
