/*
 * Reacts to a single start action by restarting the library operator's update check and then
 * asking the helper for a notice; any other start, including a sticky restart with no intent, only
 * keeps the service alive.
 */
package com.renrenor.tools.booster.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.renrenor.tools.booster.guru.UpdateDialogHelper;

import org.guru.Guru;
import org.guru.core.GuruLibOperator;

/**
 * The monitor process's core service. The update alarm starts it with its action, which runs the
 * update check again and offers a waiting update as a notice, at most once a day.
 */
public class CoreService extends Service {
    static final String ACTION_UPDATE_CHECK = "com.guardian.security.pro.SND_ACTIVE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GuruLibOperator operator = Guru.getInstance().operator;
        // The intent is null when the system recreates this sticky service, and the operator may
        // not be set yet; either case skips the check.
        if (intent != null && ACTION_UPDATE_CHECK.equals(intent.getAction()) && operator != null) {
            operator.start();
            UpdateDialogHelper.tryShowNotice(this);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
