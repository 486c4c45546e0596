/*
 * Singleton over the property file "browser_common_new.prop". isHostFilterPending combines its
 * cloud flag with the per-host entries in AdBlockPrefs to decide whether the current page host
 * still has no entry.
 */
package org.solrirel.litebrowser.adblock;

import android.content.Context;
import android.text.TextUtils;

import org.interlaken.common.prop.BaseProp;
import org.solrirel.litebrowser.utils.PageHostUtil;

public final class CommonPrefs extends BaseProp {
    private static CommonPrefs instance = null;

    private CommonPrefs(Context context) {
        super(context, "browser_common_new.prop");
    }

    public static synchronized CommonPrefs getInstance(Context context) {
        if (instance == null)
            instance = new CommonPrefs(context);
        return instance;
    }

    /**
     * True only when adblock.is_cloud_enable is 1, which is also the default when unset, and the
     * current host is empty or has no AdBlockPrefs entry. With any other flag value the result is
     * false.
     */
    public final boolean isHostFilterPending(Context context) {
        boolean cloudEnable = getInt("adblock.is_cloud_enable", 1) == 1;

        boolean hostFiltered;
        if (cloudEnable) {
            AdBlockPrefs prefs = AdBlockPrefs.getInstance(context);
            hostFiltered = true;
            String host = PageHostUtil.getHost(context);
            if (TextUtils.isEmpty(host)) {
                hostFiltered = false;
            } else if (TextUtils.isEmpty(prefs.get(host))) {
                hostFiltered = false;
            }
            return !hostFiltered;
        }
        return false;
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
