package com.lib.notification;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Stand-in for the notification library's helpers. Only the listener-access check is kept.
 */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    /**
     * Returns true when one of the notification listeners the user has enabled belongs to this
     * app.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        for (String flat : enabled.split(":")) {
            ComponentName component = ComponentName.unflattenFromString(flat);
            if (component != null && component.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
