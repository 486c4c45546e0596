/*
 * Keeps one shared BrowserSettings per process. The first getInstance call builds it from two
 * preference flags and from a count summed over the marked-ad content provider. The setter changes
 * the field and the preference together, so memory and storage stay in step. readBlockCount may be
 * called again at any time to refresh the count.
 */
package org.solrirel.litebrowser.settings;

import android.content.Context;
import android.database.Cursor;

import org.interlaken.common.utils.IoUtils;
import org.solrirel.litebrowser.adblock.MarkedAdDbUtil;

/**
 * The browser's ad-block settings, held in memory and saved through PrefsUtil. Blocking and the
 * blocked-ad prompt are both off until the user turns them on.
 */
public final class BrowserSettings {
    private static final String KEY_AD_BLOCK_ENABLE = "sp_is_ad_block_enable";
    private static final String KEY_AD_BLOCK_PROMPT_ENABLE = "sp_is_ad_block_prompt_enable";

    private static BrowserSettings instance = null;

    /** The application context. */
    public Context context;
    public boolean adBlockEnabled;
    public boolean adBlockPromptEnabled;
    /**
     * The number of ads blocked: the sum of block_ad_count over the marked-ad rows, read when the
     * instance is made and again by readBlockCount() wherever the counts change.
     */
    public int adBlockCount;

    private BrowserSettings(Context context) {
        // Keeping the application context means the singleton never holds on to the activity or
        // service that first asked for it.
        this.context = context.getApplicationContext();
        adBlockEnabled = PrefsUtil.getBoolean(this.context, KEY_AD_BLOCK_ENABLE, false);
        adBlockPromptEnabled = PrefsUtil.getBoolean(this.context, KEY_AD_BLOCK_PROMPT_ENABLE, false);
        readBlockCount();
    }

    /**
     * This is synchronized so two threads asking at the same time do not build two instances.
     * Later calls ignore the context they pass and return the first instance.
     */
    public static synchronized BrowserSettings getInstance(Context context) {
        if (instance == null) {
            instance = new BrowserSettings(context);
        }
        return instance;
    }

    public void setAdBlockPromptEnabled(boolean enabled) {
        adBlockPromptEnabled = enabled;
        PrefsUtil.putBoolean(context, KEY_AD_BLOCK_PROMPT_ENABLE, enabled);
    }

    /**
     * Sums block_ad_count over every row the provider returns, so rows holding 3 and 5 give 8. A
     * null cursor leaves the count at 0. If the query throws, the cursor is still closed and
     * adBlockCount keeps its previous value, because the assignment is never reached.
     */
    public void readBlockCount() {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MarkedAdDbUtil.getContentUri(),
                    new String[] {"block_ad_count"}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                count += cursor.getInt(0);
            }
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        adBlockCount = count;
    }
}
