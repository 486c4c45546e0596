/*
 * Builds analytics events as Bundles and hands them to StatsClient, with one public static method
 * per kind of event and a fixed numeric event id for each. Most string fields go through
 * putIfNotEmpty, so a null or empty argument drops its key instead of sending an empty value.
 * Booleans are sent as the strings "1"/"0" in reportCacheSelection and reportHibernate, but as a
 * real boolean in reportCheck. reportSource, reportDestination, reportShare and reportResult all
 * log under the same event id and differ only in which keys they fill.
 */
package com.renrenor.launcher.report.event;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrenor.launcher.common.LauncherConstants;
import com.renrenor.launcher.report.ReportClient;

public final class StatsReporter {
    /**
     * Every argument is written unconditionally, so a null target or status is stored as a null
     * string value rather than left out. The six flags become "1" or "0"; for example photo=true
     * gives photo_s="1".
     */
    public static void reportCacheSelection(Context ctx, String target, String status, long take, boolean cache, boolean photo, boolean voice, boolean audio, boolean video, boolean doc) {
        Bundle args = new Bundle();
        args.putString("target_s", target);
        args.putString("status_s", status);
        args.putLong("take_l", take);
        args.putString("cache_s", cache ? "1" : "0");
        args.putString("photo_s", photo ? "1" : "0");
        args.putString("voice_s", voice ? "1" : "0");
        args.putString("audio_s", audio ? "1" : "0");
        args.putString("video_s", video ? "1" : "0");
        args.putString("doc_s", doc ? "1" : "0");
        // Unlike most methods here, this uses the static, Context-taking reportEvent entry point
        // instead of getInstance().logEvent.
        StatsClient.reportEvent(ctx, 67242869, args);
    }

    public static void reportHibernate(Context ctx, String status, boolean resultOk, long take, boolean noMore, String func) {
        Bundle args = new Bundle();
        args.putString("status_s", status);
        args.putString("hibernate_s", resultOk ? "1" : "0");
        args.putLong("take_l", take);
        // Note the renaming: noMore lands in valid_s and func in trigger_s.
        args.putString("valid_s", noMore ? "1" : "0");
        args.putString("trigger_s", func);
        StatsClient.reportEvent(ctx, 67242357, args);
    }

    /**
     * No Context is passed in, so LauncherConstants.context is used. The same bundle goes to
     * both StatsClient and ReportClient.
     */
    public static void reportCheck(String name, String fromSource, boolean checked) {
        Bundle args = new Bundle();
        args.putString("name_s", name);
        args.putString("from_source_s", fromSource);
        args.putBoolean("checked_b", checked);
        StatsClient.getInstance().logEvent(67243125, args);
        ReportClient.sendEvent(LauncherConstants.context, "XALEX_CHECK", args);
    }

    public static void reportPositionChange(String name, int fromPosition, int toPosition, String resultCode) {
        Bundle args = new Bundle();
        args.putString("name_s", name);
        // Positions are sent only when positive, so 0 or a negative value omits the key. Positive
        // ones go as decimal strings, so 3 becomes "3".
        if (fromPosition > 0) {
            args.putString("from_position_s", String.valueOf(fromPosition));
        }
        if (toPosition > 0) {
            args.putString("to_position_s", String.valueOf(toPosition));
        }
        putIfNotEmpty(args, "result_code_s", resultCode);
        StatsClient.getInstance().logEvent(67241077, args);
    }

    /**
     * The parameter order is name, container, fromSource, toDestination, which differs from
     * reportSource and reportDestination, where fromSource comes first.
     */
    public static void reportShare(String name, String container, String fromSource, String toDestination, String resultCode, String flag) {
        Bundle args = new Bundle();
        putIfNotEmpty(args, "name_s", name);
        putIfNotEmpty(args, "container_s", container);
        putIfNotEmpty(args, "from_source_s", fromSource);
        putIfNotEmpty(args, "to_destination_s", toDestination);
        // Both values are null, so putIfNotEmpty never adds url_s or text_s to the bundle.
        putIfNotEmpty(args, "url_s", null);
        putIfNotEmpty(args, "text_s", null);
        putIfNotEmpty(args, "result_code_s", resultCode);
        putIfNotEmpty(args, "flag_s", flag);
        StatsClient.getInstance().logEvent(67262581, args);
    }

    /**
     * Uses the same event id as reportShare but fills only name, container and source, leaving out
     * any that is null or empty.
     */
    public static void reportSource(String fromSource, String name, String container) {
        Bundle args = new Bundle();
        putIfNotEmpty(args, "name_s", name);
        putIfNotEmpty(args, "container_s", container);
        putIfNotEmpty(args, "from_source_s", fromSource);
        StatsClient.getInstance().logEvent(67262581, args);
    }

    public static void reportDestination(String fromSource, String name, String toDestination) {
        Bundle args = new Bundle();
        putIfNotEmpty(args, "name_s", name);
        // The null container is skipped, so this event carries at most name, source and
        // destination.
        putIfNotEmpty(args, "container_s", null);
        putIfNotEmpty(args, "from_source_s", fromSource);
        putIfNotEmpty(args, "to_destination_s", toDestination);
        StatsClient.getInstance().logEvent(67262581, args);
    }

    /**
     * Delegates to reportShare with everything but name and source set to null, so the logged
     * event holds at most name_s and from_source_s.
     */
    public static void reportResult(String name, String fromSource) {
        reportShare(name, null, fromSource, null, null, null);
    }

    /**
     * A null or empty value is left out of the bundle, not sent.
     */
    private static void putIfNotEmpty(Bundle bundle, String key, String value) {
        // The key is checked too, so an empty key is never written.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            bundle.putString(key, value);
        }
    }

    /**
     * itemType is reported under the key element_s.
     */
    public static void reportListAction(String listType, String action, String itemType, String fromSource) {
        Bundle args = new Bundle();
        putIfNotEmpty(args, "list_type_s", listType);
        putIfNotEmpty(args, "action_s", action);
        putIfNotEmpty(args, "element_s", itemType);
        putIfNotEmpty(args, "from_source_s", fromSource);
        StatsClient.getInstance().logEvent(67243381, args);
    }

    public static void reportContainer(String name, String container, String fromSource) {
        Bundle args = new Bundle();
        putIfNotEmpty(args, "name_s", name);
        putIfNotEmpty(args, "container_s", container);
        putIfNotEmpty(args, "from_source_s", fromSource);
        StatsClient.getInstance().logEvent(67240565, args);
    }

    /**
     * Sends the code as its decimal string through logCode rather than as a bundle event; for
     * example 404 becomes "404".
     */
    public static final void reportCode(int code) {
        StatsClient.getInstance().logCode(String.valueOf(code));
    }
}
