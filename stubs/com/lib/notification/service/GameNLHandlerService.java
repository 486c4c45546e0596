package com.lib.notification.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the notification library's in-game notification service. It only exists and can
 * be started and stopped; NLHandleService, the listener, blocks and records the notifications.
 */
public class GameNLHandlerService extends Service {
    public static void start(Context context) {
        context.startService(new Intent(context, GameNLHandlerService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, GameNLHandlerService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
