package com.selritec.cache.scanner;

import android.content.Context;

import com.renrenor.junk.model.JunkItem;
import com.selritec.pattern.data.CleanPatternLoader;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The memory scan: the apps running in the background (104), then the thumbnails (107) and backup
 * files (108) of the scanned folders. Running apps that already have a kept result are delivered
 * from it.
 */
public final class ScanManager$6 extends Thread {
    private final ScanManager manager;
    private final ScanManager.CachedResult cached104;
    private final List<CleanPatternLoader.CleanPattern> patterns;
    private final ScanManager$2 callback;
    private final List<String> paths;

    public ScanManager$6(ScanManager manager, String name, ScanManager.CachedResult cached104,
            List<CleanPatternLoader.CleanPattern> patterns, ScanManager$2 callback, Context context, List<String> paths) {
        super(name);
        this.manager = manager;
        this.cached104 = cached104;
        this.patterns = patterns;
        this.callback = callback;
        this.paths = paths;
    }

    @Override
    public void run() {
        if (cached104 != null) {
            manager.deliverCachedResult(104, cached104);
        } else {
            callback.onResult(104, manager.runningApps());
        }
        Map<Integer, List<JunkItem>> found = manager.walk(paths, patterns, Arrays.asList(107, 108));
        callback.onResult(107, found.get(107));
        callback.onResult(108, found.get(108));
        manager.memoryScanning = false;
        manager.scheduleFinishCheck();
    }
}
