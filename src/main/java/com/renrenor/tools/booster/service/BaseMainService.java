/*
 * Gives the main service a static starter and refuses binding; the action travels in the intent
 * and reaches the service's onStartCommand.
 */
package com.renrenor.tools.booster.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's long-running main service.
 */
public abstract class BaseMainService extends Service {
    /**
     * Starts the main service with the action that tells it what the app is doing.
     */
    public static void startMainService(Context context, String action) {
        context.startService(new Intent(context, MainService.class).setAction(action));
    }

    /**
     * Returning null means no client can bind, so the service runs only through startService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
