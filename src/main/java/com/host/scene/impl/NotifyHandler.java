/*
 * Answers the notify scene's queries and actions by reading and switching the battery locker and
 * call-show settings, and names HomeActivity as the scene's activity.
 */
package com.host.scene.impl;

import android.content.Context;

import com.augeapps.battery.BatteryLocker;
import com.renrenor.launcher.common.LauncherConstants;
import com.renrenor.tools.booster.ui.HomeActivity;

import org.enceladus.callshow.CallShow;
import org.selrera.notify.scene.SceneHandler;

/**
 * The clean-result cards' hook: the call card shows while the call reminder is off and its button
 * turns the reminder on; the lock card shows while the smart lock screen is off and its button
 * turns the lock screen on.
 */
public final class NotifyHandler implements SceneHandler {
    /**
     * Reads a static context, which must be set before any of these methods run.
     */
    private static Context context() {
        return LauncherConstants.context;
    }

    /** Whether the smart lock screen is on. */
    @Override
    public boolean isReady() {
        return BatteryLocker.isEnabled(context());
    }

    /** Whether the call reminder is on. */
    @Override
    public boolean isShowing() {
        return CallShow.isEnabled(context());
    }

    @Override
    public void show() {
        // Only turns the setting on; nothing in this class turns it off.
        CallShow.setEnabled(context(), true);
    }

    @Override
    public void release() {
        BatteryLocker.setEnabled(context(), true);
    }

    @Override
    public Class getActivityClass() {
        // The activity class handed back to the scene library.
        return HomeActivity.class;
    }
}
