/*
 * Lazily creates one shared config backed by "xal_config.prop", using double-checked locking on a
 * volatile field and passing the application context to the base class.
 */
package com.quameza.settings;

import android.content.Context;

import org.interlaken.common.a.a_2;

public class XalConfig extends a_2 {

    private static volatile XalConfig instance;

    public static XalConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (XalConfig.class) {
                if (instance == null) {
                    instance = new XalConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private XalConfig(Context context) {
        super(context, "xal_config.prop");
    }
}
