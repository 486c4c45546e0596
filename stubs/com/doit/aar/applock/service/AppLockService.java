package com.doit.aar.applock.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the app-lock library's service. It can be started and does nothing: the app lock
 * itself is not rebuilt.
 */
public class AppLockService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
