package org.mimas.notify;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the notification ads SDK's config, read from notify_ads.prop in the app's files
 * folder; the ads are on only when the file sets enable=1.
 */
public final class NotifyAds extends a_2 {
    private static NotifyAds instance;

    private NotifyAds(Context context) {
        super(context, "notify_ads.prop");
    }

    public static synchronized NotifyAds getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyAds(context);
        }
        return instance;
    }

    public boolean isEnabled() {
        return getInt("enable", 0) == 1;
    }
}
