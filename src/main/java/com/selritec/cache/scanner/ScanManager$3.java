package com.selritec.cache.scanner;

import com.renrenor.junk.model.JunkGroup;
import com.renrenor.junk.model.JunkItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Scans again only the groups a clean left: an item stays while a file of it still exists, or,
 * for a running app, while the app still runs. The groups are then forgotten.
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
        for (JunkItem app : manager.runningApps()) {
            running.add(app.packageName);
        }
        for (JunkGroup group : groups) {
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
        ScanManager.setUncleanedGroups(null);
        manager.uncleanedScanning = false;
        manager.scheduleFinishCheck();
    }
}
