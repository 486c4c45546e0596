/*
 * Satisfies the apps manager's provider interface without adding members; the constructor ignores
 * its context.
 */
package com.apps;

import android.content.Context;

import com.lib.appsmanager.AppsManager;

/**
 * The app as the apps manager's provider.
 */
public final class AppsManagerProvider implements AppsManager.Provider {
    public AppsManagerProvider(Context context) {
    }
}
