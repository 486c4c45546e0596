/*
 * Gives the app one shared a_2 reader over cloud.prop, created on first use and then reused.
 */
package com.renrenor.global.utils;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * The settings the config server delivers in cloud.prop.
 */
public final class CloudConfig extends a_2 {
    private static CloudConfig instance;

    private CloudConfig(Context context) {
        super(context, "cloud.prop");
    }

    public static synchronized CloudConfig getInstance(Context context) {
        // The context passed on the very first call builds the instance; contexts passed on later
        // calls are ignored.
        if (instance == null) {
            instance = new CloudConfig(context);
        }
        return instance;
    }

    public String getString(String key) {
        // Returns whatever the inherited get gives for the key.
        return get(key);
    }
}
