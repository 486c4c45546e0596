package org.interlaken.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Stand-in for the Interlaken library's task helpers: which app is in the foreground, as far as
 * the system lets this app see.
 */
public final class TaskUtils {
    private TaskUtils() {
    }

    /**
     * The package of a running process the system marks as foreground, or null when none is
     * visible. On current systems an app sees only its own processes, so this is the app's own
     * package while it is in front and null otherwise.
     */
    public static String getTopPackageName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null && process.pkgList.length > 0) {
                return process.pkgList[0];
            }
        }
        return null;
    }
}
