package org.enceladus.appexit.monitor;

import android.content.Context;

/**
 * Stand-in for the app-exit SDK's remote-config hook. Look-ups read the stored remote config each
 * time, so an update leaves nothing to re-read.
 */
public final class a_2 {
    private static a_2 instance;

    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    public void l() {
    }
}
