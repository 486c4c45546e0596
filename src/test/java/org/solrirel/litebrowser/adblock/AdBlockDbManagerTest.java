/*
 * Drives AdBlockDbManager's handler with raw messages and checks what they leave in the marked-ad
 * provider and in BrowserSettings.adBlockCount. send posts one message and idles the handler's
 * looper, so each step has finished before the next line reads anything. counts() reads the rows
 * back in _id order.
 */
package org.solrirel.litebrowser.adblock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.solrirel.litebrowser.settings.BrowserSettings;

/**
 * The marked-ad database work, run on AdBlockDbManager's thread against the provider.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBlockDbManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AdBlockDbManager.DbHandler handler;

    @Before
    public void start() {
        // Must run before getInstance so that the manager and its handler are built for this
        // test's application.
        FreshAdBlock.start();
        handler = AdBlockDbManager.getInstance(app).handler;
    }

    private void send(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
        // Idling the handler's looper runs the queued message at once, so its effect is visible
        // when send returns.
        shadowOf(handler.getLooper()).idle();
    }

    private static AdBlockHostRecord record(String host, String ruleItem, int blockCount) {
        AdBlockHostRecord record = new AdBlockHostRecord();
        record.host = host;
        record.ruleItem = ruleItem;
        record.blockCount = blockCount;
        return record;
    }

    /** The stored count of each row, joined by commas. */
    private String counts() {
        StringBuilder counts = new StringBuilder();
        // Sorting by _id keeps rows in the order they were stored, so news.example.com comes
        // before shop.example.com.
        try (Cursor cursor = app.getContentResolver().query(MarkedAdDbUtil.getContentUri(), null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                counts.append(counts.length() == 0 ? "" : ",").append(cursor.getInt(cursor.getColumnIndex("block_ad_count")));
            }
        }
        return counts.toString();
    }

    @Test
    public void rulesAndCountsAreKeptPerHost() {
        // Starts as "not called", so a callback that never runs fails the first assert. At the end
        // the callback must overwrite "[a,b]" with null for the null check to pass.
        final String[] result = {"not called"};
        AdBlockDbManager.QueryCallback callback = new AdBlockDbManager.QueryCallback() {
            @Override
            public void onResult(String rules) {
                result[0] = rules;
            }
        };

        // Two of the three rules for news are the same. The query below gives [a,b] and counts()
        // later finds only two rows, so one host keeps one row and a repeated rule is stored once.
        send(10, record("news.example.com", "a", 0));
        send(10, record("news.example.com", "b", 0));
        send(10, record("news.example.com", "a", 0));
        send(10, record("shop.example.com", "c", 0));
        send(11, new Object[] {"news.example.com", callback});
        assertEquals("[a,b]", result[0]);

        // Counts for one host add up: 5 + 3 gives the 8 of the first row, and the app-wide total
        // is 5 + 3 + 2 = 10.
        send(AdBlockDbManager.MSG_DB_UPDATE_HOST_BLOCK, record("news.example.com", null, 5));
        send(AdBlockDbManager.MSG_DB_UPDATE_HOST_BLOCK, record("news.example.com", null, 3));
        send(AdBlockDbManager.MSG_DB_UPDATE_HOST_BLOCK, record("shop.example.com", null, 2));
        assertEquals("8,2", counts());
        assertEquals(10, BrowserSettings.getInstance(app).adBlockCount);

        // Reset zeroes every row and the total but keeps the rows, so two values remain.
        send(AdBlockDbManager.MSG_DB_RESET_ALL_COUNT, null);
        assertEquals("0,0", counts());
        assertEquals(0, BrowserSettings.getInstance(app).adBlockCount);

        // The key is the host's String.hashCode boxed as a Long. Afterwards the query answers null
        // rather than an empty list, and only the shop row is left.
        send(12, Long.valueOf("news.example.com".hashCode()));
        send(11, new Object[] {"news.example.com", callback});
        assertEquals(null, result[0]);
        assertEquals("0", counts());
    }
}
