package com.notification.nc;

import android.content.Context;

/**
 * Stand-in for the notification-clean library's config, which the notification library is set up
 * with. It keeps the context it is made from.
 */
public final class NotificationConfig {
    private final Context context;

    public NotificationConfig(Context context) {
        this.context = context;
    }
}
