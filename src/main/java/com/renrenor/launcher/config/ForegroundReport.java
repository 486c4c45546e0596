/*
 * Reads the foreground-report switch from XalConfig.
 */
package com.renrenor.launcher.config;

import android.content.Context;

import com.quameza.settings.XalConfig;

/**
 * Whether the analytics SDK reports the app coming to the foreground.
 */
public final class ForegroundReport {
    public static boolean isEnabled(Context context) {
        // Only an exact value of 1 turns reporting on; a missing key reads as 0, which leaves it
        // off.
        return XalConfig.getInstance(context).getInt("xal.foreground.report.enable", 0) == 1;
    }
}
