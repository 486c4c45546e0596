package org.saturn.stark.fbhelper;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the ad SDK's Facebook helper config, read from fb_helper.prop in the app's files
 * folder.
 */
public final class FbHelperConfig extends a_2 {
    private static FbHelperConfig instance;

    private FbHelperConfig(Context context) {
        super(context, "fb_helper.prop");
    }

    public static synchronized FbHelperConfig getInstance(Context context) {
        if (instance == null) {
            instance = new FbHelperConfig(context);
        }
        return instance;
    }

    /**
     * The helper apps' package names, comma separated, or null when none are set.
     */
    public String getPackages() {
        return get("c.fb.hp.pkgs");
    }
}
