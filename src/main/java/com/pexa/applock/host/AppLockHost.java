/*
 * Acts as the app-lock SDK's host; the constructor takes a context but keeps nothing from it.
 */
package com.pexa.applock.host;

import android.content.Context;

import com.doit.aar.applock.AppLockSdk;

/**
 * The app as the app-lock SDK's host.
 */
public final class AppLockHost implements AppLockSdk.Host {
    public AppLockHost(Context context) {
    }
}
