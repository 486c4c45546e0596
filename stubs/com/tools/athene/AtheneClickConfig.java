package com.tools.athene;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the Athene library's click config, read from athene_click.prop in the app's files
 * folder.
 */
public final class AtheneClickConfig extends a_2 {
    private static AtheneClickConfig instance;

    private AtheneClickConfig(Context context) {
        super(context, "athene_click.prop");
    }

    /**
     * Reads athene_click.prop again.
     */
    public static synchronized void refresh(Context context) {
        if (instance == null) {
            instance = new AtheneClickConfig(context);
        } else {
            instance.reload(context);
        }
    }
}
