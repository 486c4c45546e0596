package com.pexa.accessibility.monitor;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Stand-in for the accessibility library's monitor: whether accessibility services can be used
 * (Android 4.1, API 16, on) and whether one of this app's services is switched on in the system
 * settings.
 */
public final class AccessibilityMonitor {
    private AccessibilityMonitor() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isEnabled(Context context) {
        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(services);
        String prefix = context.getPackageName() + "/";
        for (String service : splitter) {
            if (service.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
