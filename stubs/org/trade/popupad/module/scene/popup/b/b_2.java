package org.trade.popupad.module.scene.popup.b;

import android.content.Context;

/**
 * Stand-in for the popup ad SDK's popup scene remote-config hook. Look-ups read the stored remote
 * config each time, so an update leaves nothing to re-read.
 */
public final class b_2 {
    private static b_2 instance;

    private final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2(context);
        }
        return instance;
    }

    public void a() {
    }
}
