package com.selritec.cache.scanner;

import android.content.Context;

import com.renrenor.junk.model.JunkItem;
import com.selritec.path.util.ScanPathHelper;
import com.selritec.pattern.data.CleanPatternLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The storage scan: ad junk (103), temporary files (101), APKs (110) and log files (105), found in
 * one walk of the scanned folders. A type that already has a kept result is delivered from it.
 */
public final class ScanManager$5 extends Thread {
    private final ScanManager manager;
    private final ScanManager.CachedResult[] cached;
    private final Context context;
    private final List<CleanPatternLoader.CleanPattern> patterns;
    private final ScanManager$2 callback;
    private static final int[] TYPES = {103, 101, 110, 105};

    public ScanManager$5(ScanManager manager, String name, ScanManager.CachedResult cached103,
            ScanManager.CachedResult cached101, ScanManager.CachedResult cached110, ScanManager.CachedResult cached105,
            Context context, List<CleanPatternLoader.CleanPattern> patterns, ScanManager$2 callback) {
        super(name);
        this.manager = manager;
        this.cached = new ScanManager.CachedResult[] {cached103, cached101, cached110, cached105};
        this.context = context;
        this.patterns = patterns;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            if (cached[i] == null) {
                types.add(TYPES[i]);
            }
        }
        Map<Integer, List<JunkItem>> found = manager.walk(ScanPathHelper.getPaths(context), patterns, types);
        for (int i = 0; i < TYPES.length; i++) {
            if (cached[i] != null) {
                manager.deliverCachedResult(TYPES[i], cached[i]);
            } else {
                callback.onResult(TYPES[i], found.get(TYPES[i]));
            }
        }
        manager.sdScanning = false;
        manager.scheduleFinishCheck();
    }
}
