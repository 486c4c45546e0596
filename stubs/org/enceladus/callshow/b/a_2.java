package org.enceladus.callshow.b;

import android.content.Context;

/**
 * Stand-in for the call-show SDK's remote-config hook. Look-ups read the stored remote config each
 * time, so an update of any of its values leaves nothing to re-read.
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

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
