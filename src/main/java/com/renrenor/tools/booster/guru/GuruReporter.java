package com.renrenor.tools.booster.guru;

import android.content.Context;

import org.guru.openapi.GuruLibParams;

/**
 * The app's parameters for the update SDK.
 */
public final class GuruReporter extends GuruLibParams {
    /**
     * Takes a context but keeps nothing from it.
     */
    public GuruReporter(Context context) {
    }
}
