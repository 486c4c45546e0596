/*
 * Derives the current page's host from the URL saved in preferences. Every missing case becomes an
 * empty string, so callers never see null.
 */
package org.solrirel.litebrowser.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.solrirel.litebrowser.settings.PrefsUtil;

/**
 * The host of the page the browser shows now.
 */
public final class PageHostUtil {
    /**
     * The browser saves the URL of the page it shows through PrefsUtil under this key.
     */
    public static final String KEY_CURRENT_PAGE_URL = "sp_current_page_url";

    /**
     * The host of the saved current page URL, or "" when no URL is saved or it has no host.
     */
    public static String getHost(Context context) {
        String url = PrefsUtil.getString(context, KEY_CURRENT_PAGE_URL, "");
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
