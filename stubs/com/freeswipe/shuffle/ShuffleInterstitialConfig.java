package com.freeswipe.shuffle;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the swipe library's config of the shuffle screen's interstitial ads, read from
 * shuffle_inters.prop in the app's files folder.
 */
public final class ShuffleInterstitialConfig extends a_2 {
    private static ShuffleInterstitialConfig instance;

    private ShuffleInterstitialConfig(Context context) {
        super(context, "shuffle_inters.prop");
    }

    /**
     * Reads shuffle_inters.prop again.
     */
    public static synchronized void refresh(Context context) {
        if (instance == null) {
            instance = new ShuffleInterstitialConfig(context);
        } else {
            instance.reload(context);
        }
    }
}
