package org.enceladus.callshow.config;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the call-show SDK's config, read from call_show.prop in the app's files folder;
 * refresh reads the file anew.
 */
public final class CallShowConfig extends a_2 {
    private static CallShowConfig instance;

    private CallShowConfig(Context context) {
        super(context, "call_show.prop");
    }

    public static synchronized void refresh(Context context) {
        instance = new CallShowConfig(context);
    }
}
