/*
 * A static check that rejects contexts which cannot host a load.
 */
package com.lanvavik.booster.gm.launchpad.glidemodel;

import android.app.Activity;
import android.content.Context;

/**
 * Checks made before Glide is asked to load.
 */
public final class GlideModelUtils {
    /**
     * Glide refuses a finishing or destroyed activity; any other context is usable.
     */
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed needs API level 17 or later.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A null context gives false; application and service contexts give true.
        return context != null;
    }
}
