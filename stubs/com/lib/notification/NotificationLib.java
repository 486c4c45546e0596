package com.lib.notification;

import com.notification.nc.NotificationConfig;

/**
 * Stand-in for the notification library's entry point. It keeps the config the app sets it up
 * with.
 */
public final class NotificationLib {
    private static NotificationConfig config;

    private NotificationLib() {
    }

    public static void init(NotificationConfig notificationConfig) {
        config = notificationConfig;
    }
}
