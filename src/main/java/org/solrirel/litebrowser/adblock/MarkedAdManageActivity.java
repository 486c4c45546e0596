package org.solrirel.litebrowser.adblock;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.interlaken.common.utils.IoUtils;

/**
 * Lists each host that has marked-ad rules, with its rules. Tapping a row deletes that host's
 * rules and then shows the list again.
 */
public class MarkedAdManageActivity extends Activity {
    /** AdBlockDbManager's message that deletes a host's row; obj is the host hash as a Long. */
    private static final int MSG_DB_DELETE_ITEM = 12;

    private ArrayAdapter<String> adapter;
    /** The host hash of each shown row, in list order. */
    private final List<Long> hostHashes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                deleteHost(hostHashes.get(position));
            }
        });
        setContentView(listView);
        load();
    }

    /**
     * The delete runs on the database thread; the reload is queued behind it on that thread and
     * then runs on the main thread, so it sees the row gone.
     */
    private void deleteHost(Long hostHash) {
        AdBlockDbManager.DbHandler handler = AdBlockDbManager.getInstance(this).handler;
        Message.obtain(handler, MSG_DB_DELETE_ITEM, hostHash).sendToTarget();
        handler.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        load();
                    }
                });
            }
        });
    }

    /**
     * Reads every stored host with its rules into the list, one row per host.
     */
    private void load() {
        adapter.clear();
        hostHashes.clear();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MarkedAdDbUtil.getContentUri(),
                    new String[] {"page_url_host", "page_url_host_hash", "rule_item"}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                adapter.add(cursor.getString(0) + "\n" + cursor.getString(2));
                hostHashes.add(cursor.getLong(1));
            }
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }
}
