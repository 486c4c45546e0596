/*
 * Satisfies the app-lock environment's helper interface without adding members; the context passed
 * in is not kept.
 */
package com.host.applock.impl;

import android.content.Context;

import com.doit.aar.applock.env.AppLockEnv;

/**
 * The app as the app-lock library's environment helper.
 */
public final class AppLockHostHelper implements AppLockEnv.Helper {
    public AppLockHostHelper(Context context) {
    }
}
