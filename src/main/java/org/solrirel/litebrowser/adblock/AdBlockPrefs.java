/*
 * Singleton over the BaseProp property file "a_b_l.prop". get turns any exception from the lookup
 * into an empty string, which CommonPrefs reads as "no entry for this key".
 */
package org.solrirel.litebrowser.adblock;

import android.content.Context;

import org.interlaken.common.prop.BaseProp;

public final class AdBlockPrefs extends BaseProp {
    private static AdBlockPrefs instance = null;

    private AdBlockPrefs(Context context) {
        super(context, "a_b_l.prop");
    }

    public static synchronized AdBlockPrefs getInstance(Context context) {
        if (instance == null)
            instance = new AdBlockPrefs(context);
        return instance;
    }

    @Override
    public final String get(String key) {
        String ret;
        try {
            ret = super.get(key);
        } catch (Exception e) {
            ret = "";
        }
        return ret;
    }
}
