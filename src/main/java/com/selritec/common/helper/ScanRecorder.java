package com.selritec.common.helper;

import android.content.Context;
import android.os.SystemClock;

import com.renrenor.launcher.report.event.StatsReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Times each scan by the token its screen passes and reports how it went.
 */
public final class ScanRecorder {
    private static final Map<Object, Long> starts = new HashMap<>();
    private static final Map<Object, String> targets = new HashMap<>();

    public static synchronized void recordScanStart(String target, Object token) {
        starts.put(token, SystemClock.elapsedRealtime());
        targets.put(token, target);
    }

    /**
     * Reports the finished scan with the kinds of junk it covered.
     */
    public static synchronized void recordScanFinished(Context context, boolean cache, boolean photo, boolean voice,
            boolean audio, boolean video, boolean doc, Object token) {
        Long start = starts.remove(token);
        if (start != null) {
            StatsReporter.reportCacheSelection(context, targets.remove(token), "finish",
                    SystemClock.elapsedRealtime() - start, cache, photo, voice, audio, video, doc);
        }
    }

    /**
     * A scan that is still timed when its screen ends is reported as cancelled.
     */
    public static synchronized void endRecord(Context context, Object token) {
        Long start = starts.remove(token);
        if (start != null) {
            StatsReporter.reportCacheSelection(context, targets.remove(token), "cancel",
                    SystemClock.elapsedRealtime() - start, false, false, false, false, false, false);
        }
    }

    /**
     * Reports a scan that ended without running, and why; the junk size is not part of it.
     */
    public static void recordEvent(Context context, String status, long take, boolean resultOk, String trigger, long size) {
        StatsReporter.reportHibernate(context, status, resultOk, take, false, trigger);
    }
}
