/*
 * Each start reads the bubble switch again, so starting the service after the switch was turned
 * off stops it.
 */
package com.renrenor.tools.booster.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.renrenor.tools.booster.state.BubbleSettings;

/**
 * The service behind the floating boost bubble; it stops when the bubble is switched off.
 */
public class BoostFloatService extends Service {
    public static void start(Context context) {
        context.startService(new Intent(context, BoostFloatService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!BubbleSettings.isEnabled(this)) {
            stopSelf();
            // Not sticky, so the system does not recreate the stopped service; START_STICKY below
            // lets a running one come back after being killed.
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
