package com.android.commonlib.image.icon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the common library's app icon loader.
 */
public final class AppIconLoader {
    private AppIconLoader() {
    }

    /**
     * Returns the app's icon, or the system's default activity icon when the package is unknown.
     */
    public static Drawable getIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }
}
