package org.trade.popupad.module.scene.lokcer.config;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the popup ad SDK's config of the unlock scene's parameters, read from
 * scene_unlock_param.prop in the app's files folder; refresh reads the file anew.
 */
public final class UnlockParamConfig extends a_2 {
    private static UnlockParamConfig instance;

    private UnlockParamConfig(Context context) {
        super(context, "scene_unlock_param.prop");
    }

    public static synchronized void refresh(Context context) {
        instance = new UnlockParamConfig(context);
    }
}
