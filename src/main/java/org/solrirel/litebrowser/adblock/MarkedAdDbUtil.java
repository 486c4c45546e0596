/*
 * Builds the marked_ad_info content URI on the DownloadProvider2 authority and looks up rows by
 * host hash for AdBlockDbManager.
 */
package org.solrirel.litebrowser.adblock;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.interlaken.common.utils.IoUtils;

public final class MarkedAdDbUtil {

    public static Uri getContentUri() {
        return Uri.parse("content://" + DownloadProvider2.getAuthority() + "/marked_ad_info");
    }

    /**
     * Returns the stored rules of the host, "exist" if they already contain the given rule,
     * or null if nothing is stored.
     */
    static String queryRuleItem(ContentResolver resolver, long hostHash, String item) {
        String ret = null;
        Cursor cursor = null;
        try {
            cursor = queryByHash(resolver, hostHash);
            // A null item returns null as if no row existed, so the insert case creates a new row.
            if (cursor != null && cursor.getCount() > 0 && item != null) {
                cursor.moveToFirst();
                ret = cursor.getString(cursor.getColumnIndex("rule_item"));
                if (ret != null) {
                    // This is a substring test on the comma-joined text, so "ab" counts as present
                    // in "x,abc".
                    if (ret.contains(item)) {
                        ret = "exist";
                    }
                }
            }
        } catch (Exception e) {
            // A failed query also returns null, so the caller treats it as no row.
            ret = null;
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return ret;
    }

    static Cursor queryByHash(ContentResolver resolver, long hostHash) {
        String selection = "page_url_host_hash = " + hostHash;
        return resolver.query(getContentUri(), null, selection, null, null);
    }
}
