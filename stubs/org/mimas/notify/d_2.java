package org.mimas.notify;

import android.content.Context;

/**
 * Stand-in for the notification ads SDK's remote-config hook: an update re-reads its prop config,
 * notify_ads.prop.
 */
public final class d_2 {
    private static d_2 instance;

    private final Context context;

    private d_2(Context context) {
        this.context = context;
    }

    public static synchronized d_2 a(Context context) {
        if (instance == null) {
            instance = new d_2(context);
        }
        return instance;
    }

    public void a() {
        NotifyAds.getInstance(context).reload(context);
    }
}
