/*
 * Coordinates up to four scan threads over shared state: a class-wide map of kept results and a
 * record of uncleaned groups, both under the class lock, plus per-instance running flags and the
 * listener list, whose lock also orders result delivery against the finish decision. Each thread
 * replays kept results or scans afresh, walking the folders once for several types. On ending, a
 * thread clears its flag and posts a finish check to the worker looper, which calls onScanFinished
 * only when every flag is false and some result arrived since the last finish.
 */
package com.selritec.cache.scanner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Handler;

import com.android.commonlib.util.WorkerThread;
import com.renrenor.junk.model.JunkGroup;
import com.renrenor.junk.model.JunkItem;
import com.selritec.cache.sys.helper.SysCacheHelper;
import com.selritec.path.util.ScanPathHelper;
import com.selritec.pattern.data.CleanPatternLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Finds the phone's junk. The scan threads (UncleanedScanThread, CacheScanThread, SdScanThread and
 * MemoryScanThread) hand each type's result to a ResultCallback, which keeps it as the cached result
 * of that type and passes it to the listeners; once no scan runs any more, the listeners hear that
 * the scan has finished.
 */
public final class ScanManager {
    /**
     * The single instance, made on the first getInstance call with that caller's application
     * context.
     */
    private static ScanManager instance;
    /**
     * Kept results keyed by junk type; a newer result of the same type replaces the older one, and
     * prepareClean or clearUncleanedGroups empty the map.
     */
    private static final Map<Integer, CachedResult> cachedResults = new HashMap<>();
    /**
     * Groups recorded as left by a clean; null means there is no record.
     */
    private static List<JunkGroup> uncleanedGroups;

    public final Context context;
    public final List<ScanListener> listeners = new ArrayList<>();
    /**
     * One flag per scan thread, volatile because each thread clears its own while the finish check
     * reads all four on the worker thread.
     */
    public volatile boolean uncleanedScanning;
    public volatile boolean cacheScanning;
    public volatile boolean sdScanning;
    public volatile boolean memoryScanning;
    public Thread uncleanedThread;
    public Thread cacheThread;
    public Thread sdThread;
    public Thread memoryThread;
    /**
     * Posts finish checks to the worker looper, so the checks run one at a time on that thread.
     */
    private final Handler finishHandler = new Handler(WorkerThread.getLooper());
    /**
     * Results delivered since the last onScanFinished; read and reset under the listeners lock, so
     * one round of scans finishes only once.
     */
    private int resultsSinceFinish;

    private ScanManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ScanManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScanManager(context);
        }
        return instance;
    }

    /**
     * The junk of one type, with the total size and the size of the checked items.
     */
    public static final class ScanResult {
        public final int type;
        public final List<JunkItem> items;
        public final long totalSize;
        public final long selectedSize;

        /**
         * Sums sizes in one pass; for example items of 100 bytes checked and 50 unchecked give
         * totalSize 150 and selectedSize 100, and an empty list gives 0 and 0.
         */
        public ScanResult(int type, List<JunkItem> items) {
            this.type = type;
            this.items = items;
            long total = 0;
            long selected = 0;
            for (JunkItem item : items) {
                total += item.size;
                selected += item.isChecked() ? item.size : 0;
            }
            totalSize = total;
            selectedSize = selected;
        }
    }

    /**
     * A result kept from an earlier scan; each delivery hands out fresh copies of its items.
     */
    public static final class CachedResult {
        final int type;
        public final List<JunkItem> items;

        /**
         * Keeps the result's own list, not a copy, so later changes to that list, such as
         * prepareMemoryResults removing items, show in every later delivery.
         */
        CachedResult(ScanResult result) {
            type = result.type;
            items = result.items;
        }

        /**
         * Builds a new list of item copies and a new ScanResult on every call, so the totals are
         * recomputed from the copies' checked states.
         */
        ScanResult toResult() {
            List<JunkItem> copies = new ArrayList<>();
            for (JunkItem item : items) {
                copies.add(item.copy());
            }
            return new ScanResult(type, copies);
        }
    }

    /**
     * Told about a scan's progress and results, on the scanning thread.
     */
    public abstract static class ScanListener {
        public final Context context;

        public ScanListener(Context context) {
            this.context = context;
        }

        /**
         * name is the file's folder name or the app's label, and size is in bytes.
         */
        public abstract void onScanItem(String name, long size);

        public abstract void onScanStart();

        public abstract void onScanResult(ScanResult result);

        public abstract void onScanFinished();
    }

    /**
     * Returns null when nothing is kept for the type.
     */
    public static synchronized CachedResult getCachedResult(int type) {
        return cachedResults.get(type);
    }

    /**
     * The kept entry shares its item list with the result dispatched in the same call.
     */
    static synchronized void cacheResult(ScanResult result) {
        cachedResults.put(result.type, new CachedResult(result));
    }

    public static synchronized List<JunkGroup> getUncleanedGroups() {
        return uncleanedGroups;
    }

    /**
     * The groups a clean may have left; the next scan takes these from the record and scans the
     * other groups again.
     */
    public static synchronized void setUncleanedGroups(List<JunkGroup> groups) {
        uncleanedGroups = groups;
    }

    /**
     * A clean is about to change the phone, so the kept results no longer hold.
     */
    public static synchronized void prepareClean() {
        cachedResults.clear();
    }

    /**
     * Drops both the record and every kept result, so the next scan starts from nothing.
     */
    public static synchronized void clearUncleanedGroups(Context context) {
        uncleanedGroups = null;
        cachedResults.clear();
    }

    /**
     * Replays a kept result as fresh copies through dispatch, so it counts toward
     * resultsSinceFinish, then posts a finish check.
     */
    public void deliverCachedResult(int type, CachedResult cached) {
        dispatch(cached.toResult());
        scheduleFinishCheck();
    }

    /**
     * Drops the kept running apps that have stopped since, in the kept result itself, which the
     * caller has read already.
     */
    public void prepareMemoryResults() {
        CachedResult cached = getCachedResult(104);
        if (cached != null) {
            // Reads the processes again; each app found is also reported to the listeners through
            // onScanItem.
            List<JunkItem> running = runningApps();
            List<String> runningPackages = new ArrayList<>();
            for (JunkItem item : running) {
                runningPackages.add(item.packageName);
            }
            // Removes through the iterator so the kept list can shrink while it is being walked.
            for (Iterator<JunkItem> it = cached.items.iterator(); it.hasNext(); ) {
                if (!runningPackages.contains(it.next().packageName)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Counts the result before handing it out, all under the listeners lock, so a finish check
     * cannot run between the count and the callbacks.
     */
    void dispatch(ScanResult result) {
        synchronized (listeners) {
            resultsSinceFinish++;
            for (ScanListener listener : listeners) {
                listener.onScanResult(result);
            }
        }
    }

    private void scanItem(String name, long size) {
        synchronized (listeners) {
            for (ScanListener listener : listeners) {
                listener.onScanItem(name, size);
            }
        }
    }

    /**
     * Called when a scan thread ends or a kept result was delivered. The check runs on the worker
     * thread that starts the scans, so it sees every scan started in the same step as running.
     */
    void scheduleFinishCheck() {
        finishHandler.post(this::finishIfIdle);
    }

    /**
     * Runs on the worker thread; for example, when the cache thread ends while the storage scan
     * still runs, this check returns, and the storage thread's later check finishes the round.
     */
    private void finishIfIdle() {
        synchronized (listeners) {
            // The zero test keeps a second check posted in the same round, after the first has
            // finished it, from calling onScanFinished again.
            if (uncleanedScanning || cacheScanning || sdScanning || memoryScanning || resultsSinceFinish == 0) {
                return;
            }
            resultsSinceFinish = 0;
            for (ScanListener listener : listeners) {
                listener.onScanFinished();
            }
        }
    }

    /**
     * Walks the folders once and sorts each file by the first pattern its path matches, keeping
     * those of the given types: one item per file, checked unless it is an APK.
     */
    Map<Integer, List<JunkItem>> walk(List<String> roots, List<CleanPatternLoader.CleanPattern> patterns,
            Collection<Integer> types) {
        // Each wanted type gets an empty list first, so callers always find a list for a type they
        // asked for, even when nothing matched.
        Map<Integer, List<JunkItem>> found = new HashMap<>();
        for (Integer type : types) {
            found.put(type, new ArrayList<JunkItem>());
        }
        for (String root : roots) {
            walk(new File(root), patterns, found);
        }
        return found;
    }

    private void walk(File dir, List<CleanPatternLoader.CleanPattern> patterns, Map<Integer, List<JunkItem>> found) {
        // Null for a folder that cannot be read or for a path that is not a folder, which quietly
        // ends that branch.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, patterns, found);
                continue;
            }
            // The order of the pattern list matters: the first pattern that matches decides the
            // file's type.
            for (CleanPatternLoader.CleanPattern pattern : patterns) {
                if (pattern.matches(file.getAbsolutePath())) {
                    // A file whose first matching pattern has an unwanted type is skipped, even if
                    // a later pattern of a wanted type would match.
                    if (!found.containsKey(pattern.type)) {
                        break;
                    }
                    JunkItem item = new JunkItem();
                    item.type = pattern.type;
                    item.title = file.getName();
                    item.paths.add(file.getAbsolutePath());
                    item.size = file.length();
                    // Items start checked except APKs (110), so the selected size leaves them out
                    // until the user picks them.
                    item.setChecked(pattern.type != 110);
                    found.get(pattern.type).add(item);
                    scanItem(file.getParentFile().getName(), item.size);
                    break;
                }
            }
        }
    }

    /**
     * The bytes a file holds, or all the files in a folder.
     */
    public static long sizeOf(File file) {
        // listFiles is null for a plain file, a missing path or a folder that cannot be read; then
        // the path's own length counts, which is 0 for a missing path.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            // Recurses through every level; a folder with files of 10 and 20 bytes and a subfolder
            // holding 5 bytes gives 35.
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * The other apps running in the background, one item each, sized by the memory they hold.
     */
    List<JunkItem> runningApps() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        List<JunkItem> items = new ArrayList<>();
        // The system may return null here, which gives an empty list rather than an error.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return items;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Skips processes at visible importance or above (lower numbers are more important),
            // those without a package list, and this app itself; a process is named by its first
            // package only.
            if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    || process.pkgList == null || process.pkgList.length == 0
                    || process.pkgList[0].equals(context.getPackageName())) {
                continue;
            }
            JunkItem item = new JunkItem();
            item.type = 104;
            item.packageName = process.pkgList[0];
            // Uses the app's label when the package is known, otherwise the package name.
            try {
                item.title = pm.getApplicationLabel(pm.getApplicationInfo(item.packageName, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                item.title = item.packageName;
            }
            item.size = memoryOf(am, process.pid);
            items.add(item);
            scanItem(item.title, item.size);
        }
        return items;
    }

    private static long memoryOf(ActivityManager am, int pid) {
        try {
            Debug.MemoryInfo[] info = am.getProcessMemoryInfo(new int[] {pid});
            // Total PSS comes in kilobytes, so times 1024 gives bytes: 2048 KB becomes 2,097,152;
            // a failing call counts the app as 0 bytes.
            return info[0].getTotalPss() * 1024L;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Takes a scan thread's result of one type: keeps it as that type's cached result and passes it
     * to the listeners.
     */
    public static final class ResultCallback {
        private final ScanManager manager;

        public ResultCallback(ScanManager manager) {
            this.manager = manager;
        }

        /**
         * Every fresh result of the cache, storage and memory threads passes here, so it is kept
         * before listeners see it; the uncleaned scan calls dispatch directly and keeps nothing.
         */
        void onResult(int type, List<JunkItem> items) {
            ScanManager.ScanResult result = new ScanManager.ScanResult(type, items);
            ScanManager.cacheResult(result);
            manager.dispatch(result);
        }
    }

    /**
     * Ends every group after a clean that left a record. The recorded groups come from the record: an
     * item stays while a file of it still exists, or, for a running app, while the app still runs. The
     * other groups are scanned again. The record is then forgotten.
     */
    public static final class UncleanedScanThread extends Thread {
        private final ScanManager manager;
        private final List<JunkGroup> groups;

        public UncleanedScanThread(ScanManager manager, String name, List<JunkGroup> groups) {
            super(name);
            this.manager = manager;
            this.groups = groups;
        }

        @Override
        public void run() {
            // Running packages are read once up front and serve both the recorded app items and
            // the fresh 104 result below.
            List<String> running = new ArrayList<>();
            List<JunkItem> apps = manager.runningApps();
            for (JunkItem app : apps) {
                running.add(app.packageName);
            }
            // Starts from every default group type and removes the recorded ones, leaving the
            // types to scan again.
            List<Integer> others = new ArrayList<>();
            for (JunkGroup group : JunkGroup.createDefaultGroups(manager.context)) {
                others.add(group.type);
            }
            for (JunkGroup group : groups) {
                // The Integer cast selects remove(Object); without it the int would be taken as a
                // list index.
                others.remove((Integer) group.type);
                List<JunkItem> left = new ArrayList<>();
                for (JunkItem item : group.items) {
                    long size = 0;
                    // An item without paths is a running app and stays only if its package still
                    // runs; an item with paths stays if any one path exists.
                    boolean exists = item.paths.isEmpty() && running.contains(item.packageName);
                    for (String path : item.paths) {
                        File file = new File(path);
                        exists |= file.exists();
                        // The size sums every path, a missing one adding 0; for example paths
                        // holding 40 bytes and a missing path give 40.
                        size += ScanManager.sizeOf(file);
                    }
                    if (exists) {
                        JunkItem copy = item.copy();
                        // App items keep their recorded size; file items take the size measured
                        // now.
                        copy.size = item.paths.isEmpty() ? item.size : size;
                        left.add(copy);
                    }
                }
                // These go straight to dispatch, so recorded groups are not stored as kept
                // results.
                manager.dispatch(new ScanManager.ScanResult(group.type, left));
            }
            Map<Integer, List<JunkItem>> found = manager.walk(ScanPathHelper.getPaths(manager.context),
                    CleanPatternLoader.load(manager.context), others);
            for (Integer type : others) {
                // Running apps reuse the list read at the start, app caches (109) come from the
                // system cache helper, and every other type takes its list from the single walk.
                manager.dispatch(new ScanManager.ScanResult(type, type == 104 ? apps
                        : type == 109 ? SysCacheHelper.getInstance(manager.context).scan() : found.get(type)));
            }
            ScanManager.setUncleanedGroups(null);
            // Cleared before the check is posted, so the check sees this scan as ended.
            manager.uncleanedScanning = false;
            manager.scheduleFinishCheck();
        }
    }

    /**
     * The cache scan: the apps' cache folders (109) and the cache files in the scanned folders (102).
     * A type that already has a kept result is delivered from it instead.
     */
    public static final class CacheScanThread extends Thread {
        private final ScanManager manager;
        private final Context context;
        private final List<String> paths;
        private final ScanManager.CachedResult cached109;
        private final ResultCallback callback;
        private final ScanManager.CachedResult cached102;
        private final List<CleanPatternLoader.CleanPattern> patterns;

        public CacheScanThread(ScanManager manager, String name, Context context, List<String> paths,
                ScanManager.CachedResult cached109, ResultCallback callback, ScanManager.CachedResult cached102,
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
            // 109 comes first, then 102, each from its kept result when there is one.
            if (cached109 != null) {
                manager.deliverCachedResult(109, cached109);
            } else {
                callback.onResult(109, SysCacheHelper.getInstance(context).scan());
            }
            if (cached102 != null) {
                manager.deliverCachedResult(102, cached102);
            } else {
                // Walks only for type 102, so files whose first matching pattern is of another
                // type are skipped.
                callback.onResult(102, manager.walk(paths, patterns, Collections.singletonList(102)).get(102));
            }
            // The flag stays set until both types are delivered, so finish checks posted by the
            // kept deliveries above cannot end the round while this thread is still working.
            manager.cacheScanning = false;
            manager.scheduleFinishCheck();
        }
    }

    /**
     * The storage scan: ad junk (103), temporary files (101), APKs (110) and log files (105), found in
     * one walk of the scanned folders. A type that already has a kept result is delivered from it.
     */
    public static final class SdScanThread extends Thread {
        private final ScanManager manager;
        private final ScanManager.CachedResult[] cached;
        private final Context context;
        private final List<CleanPatternLoader.CleanPattern> patterns;
        private final ResultCallback callback;
        /**
         * TYPES and the cached array share indexes: position 0 is 103, 1 is 101, 2 is 110 and 3 is
         * 105.
         */
        private static final int[] TYPES = {103, 101, 110, 105};

        public SdScanThread(ScanManager manager, String name, ScanManager.CachedResult cached103,
                ScanManager.CachedResult cached101, ScanManager.CachedResult cached110, ScanManager.CachedResult cached105,
                Context context, List<CleanPatternLoader.CleanPattern> patterns, ResultCallback callback) {
            super(name);
            this.manager = manager;
            this.cached = new ScanManager.CachedResult[] {cached103, cached101, cached110, cached105};
            this.context = context;
            this.patterns = patterns;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Only types without a kept result are walked; if all four are kept, the walk still
            // lists the folders but keeps nothing.
            List<Integer> types = new ArrayList<>();
            for (int i = 0; i < TYPES.length; i++) {
                if (cached[i] == null) {
                    types.add(TYPES[i]);
                }
            }
            Map<Integer, List<JunkItem>> found = manager.walk(ScanPathHelper.getPaths(context), patterns, types);
            // Delivery follows TYPES order, whether a type comes from its kept result or from the
            // walk.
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

    /**
     * The memory scan: the apps running in the background (104), then the thumbnails (107) and backup
     * files (108) of the scanned folders. Running apps that already have a kept result are delivered
     * from it.
     */
    public static final class MemoryScanThread extends Thread {
        private final ScanManager manager;
        private final ScanManager.CachedResult cached104;
        private final List<CleanPatternLoader.CleanPattern> patterns;
        private final ResultCallback callback;
        private final List<String> paths;

        public MemoryScanThread(ScanManager manager, String name, ScanManager.CachedResult cached104,
                List<CleanPatternLoader.CleanPattern> patterns, ResultCallback callback, Context context, List<String> paths) {
            super(name);
            this.manager = manager;
            this.cached104 = cached104;
            this.patterns = patterns;
            this.callback = callback;
            this.paths = paths;
        }

        @Override
        public void run() {
            // Running apps may come from the kept result; thumbnails and backups below are always
            // walked again.
            if (cached104 != null) {
                manager.deliverCachedResult(104, cached104);
            } else {
                callback.onResult(104, manager.runningApps());
            }
            // 107 and 108 are never read from the kept results here, though their fresh results
            // are kept through the callback.
            Map<Integer, List<JunkItem>> found = manager.walk(paths, patterns, Arrays.asList(107, 108));
            callback.onResult(107, found.get(107));
            callback.onResult(108, found.get(108));
            manager.memoryScanning = false;
            manager.scheduleFinishCheck();
        }
    }
}
