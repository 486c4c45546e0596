package com.lib.notification.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.lib.notification.NotificationMode;
import com.lib.notification.intercept.InterceptRecords;

/**
 * Stand-in for the notification library's notification listener. The system binds it once the
 * user gives the app notification access. While the mode is game blocking (2), it cancels the
 * notifications other apps post, those the user could clear, and records them.
 */
public class NLHandleService extends NotificationListenerService {
    public static void start(Context context) {
        context.startService(new Intent(context, NLHandleService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, NLHandleService.class));
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (NotificationMode.getMode(this) != 2 || getPackageName().equals(sbn.getPackageName())
                || !sbn.isClearable()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(sbn.getKey());
        } else {
            cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
        }
        InterceptRecords.record(this, sbn.getPackageName());
    }
}
