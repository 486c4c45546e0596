package com.mimas.uninstall.a;

import android.content.Context;

import com.mimas.uninstall.UninstallSdk;

import org.neptune.RemoteConfig;

/**
 * Stand-in for the uninstall-clean SDK's settings, read from uninstall.prop in the app's files
 * folder; a is the app context. c() applies the remote switch "aapf7zE" to the SDK's on/off
 * switch and d() reads the prop file again.
 */
public final class a_2 extends org.interlaken.common.a.a_2 {
    private static final String KEY_SWITCH = "aapf7zE";
    private static a_2 instance;

    public final Context a;

    private a_2(Context context) {
        super(context, "uninstall.prop");
        this.a = getContext();
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    /**
     * A positive remote value switches the SDK on, a negative one off; zero or none leaves it.
     */
    public void c(Context context) {
        int value;
        try {
            value = Integer.parseInt(RemoteConfig.get(context, KEY_SWITCH).trim());
        } catch (RuntimeException e) {
            value = 0;
        }
        if (value != 0) {
            UninstallSdk.setEnabled(context, value > 0);
        }
    }

    public void d(Context context) {
        reload(context);
    }
}
