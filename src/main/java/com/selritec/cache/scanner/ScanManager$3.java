package com.selritec.cache.scanner;

import com.renrenor.junk.model.JunkGroup;
import com.renrenor.junk.model.JunkItem;
import com.selritec.cache.sys.helper.SysCacheHelper;
import com.selritec.path.util.ScanPathHelper;
import com.selritec.pattern.data.CleanPatternLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Ends every group after a clean that left a record. The recorded groups come from the record: an
 * item stays while a file of it still exists, or, for a running app, while the app still runs. The
 * other groups are scanned again. The record is then forgotten.
 */
public final class ScanManager$3 extends Thread {
    private final ScanManager manager;
    private final List<JunkGroup> groups;

    public ScanManager$3(ScanManager manager, String name, List<JunkGroup> groups) {
        super(name);
        this.manager = manager;
        this.groups = groups;
    }

    @Override
    public void run() {
        List<String> running = new ArrayList<>();
        List<JunkItem> apps = manager.runningApps();
        for (JunkItem app : apps) {
            running.add(app.packageName);
        }
        List<Integer> others = new ArrayList<>();
        for (JunkGroup group : JunkGroup.createDefaultGroups(manager.context)) {
            others.add(group.type);
        }
        for (JunkGroup group : groups) {
            others.remove((Integer) group.type);
            List<JunkItem> left = new ArrayList<>();
            for (JunkItem item : group.items) {
                long size = 0;
                boolean exists = item.paths.isEmpty() && running.contains(item.packageName);
                for (String path : item.paths) {
                    File file = new File(path);
                    exists |= file.exists();
                    size += ScanManager.sizeOf(file);
                }
                if (exists) {
                    JunkItem copy = item.copy();
                    copy.size = item.paths.isEmpty() ? item.size : size;
                    left.add(copy);
                }
            }
            manager.dispatch(new ScanManager.ScanResult(group.type, left));
        }
        Map<Integer, List<JunkItem>> found = manager.walk(ScanPathHelper.getPaths(manager.context),
                CleanPatternLoader.load(manager.context), others);
        for (Integer type : others) {
            manager.dispatch(new ScanManager.ScanResult(type, type == 104 ? apps
                    : type == 109 ? SysCacheHelper.getInstance(manager.context).scan() : found.get(type)));
        }
        ScanManager.setUncleanedGroups(null);
        manager.uncleanedScanning = false;
        manager.scheduleFinishCheck();
    }
}
