package com.selritec.cache.scanner;

import android.content.Context;

import com.selritec.cache.sys.helper.SysCacheHelper;
import com.selritec.pattern.data.CleanPatternLoader;

import java.util.Collections;
import java.util.List;

/**
 * The cache scan: the apps' cache folders (109) and the cache files in the scanned folders (102).
 * A type that already has a kept result is delivered from it instead.
 */
public final class ScanManager$4 extends Thread {
    private final ScanManager manager;
    private final Context context;
    private final List<String> paths;
    private final ScanManager.CachedResult cached109;
    private final ScanManager$2 callback;
    private final ScanManager.CachedResult cached102;
    private final List<CleanPatternLoader.CleanPattern> patterns;

    public ScanManager$4(ScanManager manager, String name, Context context, List<String> paths,
            ScanManager.CachedResult cached109, ScanManager$2 callback, ScanManager.CachedResult cached102,
            List<CleanPatternLoader.CleanPattern> patterns) {
        super(name);
        this.manager = manager;
        this.context = context;
        this.paths = paths;
        this.cached109 = cached109;
        this.callback = callback;
        this.cached102 = cached102;
        this.patterns = patterns;
    }

    @Override
    public void run() {
        if (cached109 != null) {
            manager.deliverCachedResult(109, cached109);
        } else {
            callback.onResult(109, SysCacheHelper.getInstance(context).scan());
        }
        if (cached102 != null) {
            manager.deliverCachedResult(102, cached102);
        } else {
            callback.onResult(102, manager.walk(paths, patterns, Collections.singletonList(102)).get(102));
        }
        manager.cacheScanning = false;
        manager.scheduleFinishCheck();
    }
}
