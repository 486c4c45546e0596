package com.android.commonlib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

/**
 * Stand-in for the common library's app label loader. Labels are read from the PackageManager on
 * the calling thread.
 */
public final class IconLoader {
    private static IconLoader instance;
    private final Context context;

    private IconLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IconLoader getInstance(Context context) {
        if (instance == null) {
            instance = new IconLoader(context);
        }
        return instance;
    }

    /**
     * Shows the app's label, or the package name when the package is unknown.
     */
    public void bindTitle(TextView textView, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            textView.setText(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            textView.setText(packageName);
        }
    }
}
