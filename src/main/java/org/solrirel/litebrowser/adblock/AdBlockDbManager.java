/*
 * Runs every read and write of the marked-ad table on one background HandlerThread. Callers post
 * messages to the public handler, and handleMessage dispatches on msg.what to add a rule to a
 * host's row, read the rules back through a QueryCallback, delete a row, add to a row's blocked-ad
 * count, or zero every count. Rows are found by the host's String.hashCode, widened to long,
 * through the content URI from MarkedAdDbUtil. Deletes and count changes are followed by
 * BrowserSettings.readBlockCount.
 */
package org.solrirel.litebrowser.adblock;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import org.interlaken.common.utils.IoUtils;
import org.solrirel.litebrowser.settings.BrowserSettings;

public final class AdBlockDbManager {
    /**
     * Message codes for handleMessage. Each case expects its own msg.obj: an AdBlockHostRecord for
     * 10 and 13, an Object[] of host and QueryCallback for 11, a Long hash for 12, and nothing for
     * 14.
     */
    private static final int MSG_DB_INSERT_HOST_BLOCK = 10;
    private static final int MSG_DB_QUERY_SET = 11;
    private static final int MSG_DB_DELETE_ITEM = 12;
    public static final int MSG_DB_UPDATE_HOST_BLOCK = 13;
    public static final int MSG_DB_RESET_ALL_COUNT = 14;

    /**
     * Built once by getInstance, so the Context and background thread from the first call serve
     * every later caller.
     */
    private static AdBlockDbManager instance = null;
    Context context;
    public DbHandler handler;

    public static synchronized AdBlockDbManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdBlockDbManager(context);
        }
        return instance;
    }

    private AdBlockDbManager(Context context) {
        this.context = context;

        // The thread is started before getLooper is called, because a HandlerThread has a looper
        // only once it runs. No quit is made here, so all messages run in posting order on this
        // one thread.
        HandlerThread thread = new HandlerThread("downloaddatathread");
        thread.start();
        this.handler = new DbHandler(thread.getLooper());
    }

    /**
     * Called on the database thread, not the poster's thread. The string is null when the host has
     * no row or the query fails.
     */
    public interface QueryCallback {
        void onResult(String result);
    }

    public final class DbHandler extends Handler {
        public DbHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_DB_INSERT_HOST_BLOCK: {
                    // The first rule for a host creates its row with a zero count. A rule already
                    // present, where queryRuleItem returns "exist", leaves the row unchanged, and
                    // an insert failure is dropped silently.
                    AdBlockHostRecord item = (AdBlockHostRecord) msg.obj;
                    ContentResolver resolver = context.getContentResolver();
                    long hostHash = item.host.hashCode();
                    String before = MarkedAdDbUtil.queryRuleItem(resolver, hostHash, item.ruleItem);
                    if (before == null) {
                        try {
                            ContentValues values = new ContentValues();
                            values.put("page_url_host", item.host);
                            values.put("page_url_host_hash", hostHash);
                            values.put("rule_item", item.ruleItem);
                            values.put("block_ad_count", 0);
                            resolver.insert(MarkedAdDbUtil.getContentUri(), values);
                        } catch (Exception e) {

                        }
                    } else if (!TextUtils.equals(before, "exist")) {
                        // Append the new rule to the rules already stored for this host
                        ContentValues values = new ContentValues();
                        values.put("rule_item", before + "," + item.ruleItem);
                        String selection = "page_url_host_hash = " + hostHash;
                        resolver.update(MarkedAdDbUtil.getContentUri(), values, selection, null);
                    }
                    break;
                }
                case MSG_DB_QUERY_SET: {
                    // objects[0] is the host and objects[1] the callback. A null callback is
                    // allowed and only skips the report.
                    Object[] objects = (Object[]) msg.obj;
                    String host = (String) objects[0];
                    QueryCallback callback = (QueryCallback) objects[1];

                    ContentResolver resolver = context.getContentResolver();
                    String result = null;
                    Cursor cursor = null;
                    try {
                        cursor = resolver.query(MarkedAdDbUtil.getContentUri(), null, "page_url_host_hash = " + host.hashCode(), null, null);
                        // Only the first matching row is read. Stored rules "a,b" reach the
                        // callback as "[a,b]".
                        if (cursor != null && cursor.getCount() > 0) {
                            int columnIndex = cursor.getColumnIndex("rule_item");
                            result = "[";
                            cursor.moveToFirst();
                            result = "[" + cursor.getString(columnIndex);
                            result = result + "]";
                        }
                    } catch (Exception e) {

                    } finally {
                        // The callback runs in finally, so it is still called, with null, when the
                        // query throws.
                        IoUtils.closeQuietly(cursor);
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                    break;
                }
                case MSG_DB_DELETE_ITEM: {
                    // msg.obj must be a Long that already holds the host hash; a null or another
                    // type throws on this thread.
                    long hashHost = (Long) msg.obj;
                    ContentResolver resolver = context.getContentResolver();
                    try {
                        String whereClause = "page_url_host_hash=" + hashHost;
                        resolver.delete(MarkedAdDbUtil.getContentUri(), whereClause, null);
                    } catch (Exception e) {

                    }
                    // Called after every delete attempt, including one whose exception was
                    // swallowed.
                    BrowserSettings.getInstance(context).readBlockCount();
                    break;
                }
                case MSG_DB_UPDATE_HOST_BLOCK: {
                    AdBlockHostRecord item = (AdBlockHostRecord) msg.obj;
                    ContentResolver resolver = context.getContentResolver();
                    long hash = item.host.hashCode();
                    Cursor cursor = null;
                    try {
                        cursor = MarkedAdDbUtil.queryByHash(resolver, hash);
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            // Adds item.blockCount to the stored count, so a stored 5 plus 3 new
                            // blocks becomes 8. When the host has no row nothing is written,
                            // because this case never inserts.
                            int currentCount = cursor.getInt(cursor.getColumnIndex("block_ad_count"));
                            currentCount += item.blockCount;
                            ContentValues values = new ContentValues();
                            values.put("block_ad_count", currentCount);
                            String selection = "page_url_host_hash = " + hash;
                            resolver.update(MarkedAdDbUtil.getContentUri(), values, selection, null);
                        }
                    } catch (Exception e) {

                    } finally {
                        IoUtils.closeQuietly(cursor);
                    }
                    BrowserSettings.getInstance(context).readBlockCount();
                    break;
                }
                // A null selection zeroes block_ad_count in every row but keeps hosts and rules.
                // Unlike the other cases, an exception here is not caught.
                case MSG_DB_RESET_ALL_COUNT: {
                    ContentResolver resolver = context.getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put("block_ad_count", 0);
                    resolver.update(MarkedAdDbUtil.getContentUri(), values, null, null);
                    BrowserSettings.getInstance(context).readBlockCount();
                    break;
                }
            }
        }
    }
}
