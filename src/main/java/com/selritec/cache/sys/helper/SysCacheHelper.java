/*
 * Builds one junk item of type 109 for each installed app, listing its cache folder on the shared
 * storage and, for this app only, its private cache dir too, and keeps only the apps whose folders
 * measure above zero. Sizes are sums of ScanManager.sizeOf over an item's paths, both when
 * scanning and when refresh() measures again the items of the result ScanManager keeps under type
 * 109. One instance serves the process and holds the application context.
 */
package com.selritec.cache.sys.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.renrenor.junk.model.JunkItem;
import com.selritec.cache.scanner.ScanManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The apps' cache folders: each installed app's folder on the shared storage, and this app's own.
 */
public final class SysCacheHelper {
    private static SysCacheHelper instance;
    private final Context context;

    private SysCacheHelper(Context context) {
        // The application context is kept, so the single instance does not hold on to whichever
        // screen first asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     * Made on the first call and kept after that; synchronized so two threads cannot each build
     * one.
     */
    public static synchronized SysCacheHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SysCacheHelper(context);
        }
        return instance;
    }

    /**
     * One item per app whose cache folders hold something.
     */
    public List<JunkItem> scan() {
        PackageManager pm = context.getPackageManager();
        File storage = Environment.getExternalStorageDirectory();
        List<JunkItem> items = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            JunkItem item = new JunkItem();
            item.type = 109;
            item.packageName = app.packageName;
            item.title = pm.getApplicationLabel(app).toString();
            item.paths.add(new File(storage, "Android/data/" + app.packageName + "/cache").getAbsolutePath());
            if (app.packageName.equals(context.getPackageName())) {
                item.paths.add(context.getCacheDir().getAbsolutePath());
            }
            measure(item);
            // Apps whose cache folders are empty or missing are left out of the result.
            if (item.size > 0) {
                items.add(item);
            }
        }
        return items;
    }

    private static void measure(JunkItem item) {
        // Set to 0 first, so measuring again replaces the old size rather than adding to it.
        item.size = 0;
        for (String path : item.paths) {
            item.size += ScanManager.sizeOf(new File(path));
        }
    }

    /**
     * Measures the kept result's folders again, since apps fill and empty their caches.
     */
    public void refresh() {
        ScanManager.CachedResult cached = ScanManager.getCachedResult(109);
        if (cached != null) {
            for (JunkItem item : cached.items) {
                measure(item);
            }
        }
    }
}
