package org.trade.popupad.module.scene.lokcer.config;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the popup ad SDK's config of the unlock scene's ads, read from scene_unlock_ad.prop
 * in the app's files folder; refresh reads the file anew.
 */
public final class UnlockAdConfig extends a_2 {
    private static UnlockAdConfig instance;

    private UnlockAdConfig(Context context) {
        super(context, "scene_unlock_ad.prop");
    }

    public static synchronized void refresh(Context context) {
        instance = new UnlockAdConfig(context);
    }
}
