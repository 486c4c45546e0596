package org.trade.popupad.module.scene.popup.config;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the popup ad SDK's config of the popup scene's parameters, read from t_p_p_a.prop
 * in the app's files folder; refresh reads the file anew.
 */
public final class PopupParamConfig extends a_2 {
    private static PopupParamConfig instance;

    private PopupParamConfig(Context context) {
        super(context, "t_p_p_a.prop");
    }

    public static synchronized void refresh(Context context) {
        instance = new PopupParamConfig(context);
    }
}
