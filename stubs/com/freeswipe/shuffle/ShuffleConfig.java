package com.freeswipe.shuffle;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the swipe library's config of the shuffle screen, read from shuffle.prop in the app's
 * files folder.
 */
public final class ShuffleConfig extends a_2 {
    private static ShuffleConfig instance;

    private ShuffleConfig(Context context) {
        super(context, "shuffle.prop");
    }

    /**
     * Reads shuffle.prop again.
     */
    public static synchronized void refresh(Context context) {
        if (instance == null) {
            instance = new ShuffleConfig(context);
        } else {
            instance.reload(context);
        }
    }
}
