/*
 * Posts three rules for two hosts through AdBlockDbManager's handler, opens
 * MarkedAdManageActivity, and checks its list before and after a tap on the first row. Rule
 * changes run on the handler's looper and the list refresh on the main one. Both are therefore
 * idled after the tap, in that order.
 */
package org.solrirel.litebrowser.adblock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The marked-ads screen lists the stored hosts and deletes one on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkedAdManageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        FreshAdBlock.start();
    }

    private static AdBlockHostRecord record(String host, String ruleItem) {
        AdBlockHostRecord record = new AdBlockHostRecord();
        record.host = host;
        record.ruleItem = ruleItem;
        return record;
    }

    @Test
    public void tapOnAHostDeletesItsRules() {
        AdBlockDbManager.DbHandler handler = AdBlockDbManager.getInstance(app).handler;
        // The messages queue on the handler and run in order when the looper is idled below.
        handler.obtainMessage(10, record("news.example.com", "a")).sendToTarget();
        handler.obtainMessage(10, record("news.example.com", "b")).sendToTarget();
        handler.obtainMessage(10, record("shop.example.com", "c")).sendToTarget();
        shadowOf(handler.getLooper()).idle();

        Activity activity = Robolectric.buildActivity(MarkedAdManageActivity.class).setup().get();
        // The ListView is the first child of the activity's content view.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Three records give two rows, one per host.
        assertEquals(2, list.getCount());
        // Each item is the host, a newline, and that host's rules joined by commas.
        assertEquals("news.example.com\na,b", list.getItemAtPosition(0));

        // The tap on row 0 removes news.example.com and both its rules, leaving shop.example.com.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(handler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getCount());
        assertEquals("shop.example.com\nc", list.getItemAtPosition(0));
    }
}
