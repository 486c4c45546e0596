package com.lib.notification.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the notification library's notification-handling service. It only exists and can
 * be started and stopped: real notification handling needs a NotificationListenerService bound by
 * the system, which is not rebuilt here.
 */
public class NLHandleService extends Service {
    public static void start(Context context) {
        context.startService(new Intent(context, NLHandleService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, NLHandleService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
