package com.selritec.cache.scanner;

import com.renrenor.junk.model.JunkItem;

import java.util.List;

/**
 * Takes a scan thread's result of one type: keeps it as that type's cached result and passes it
 * to the listeners.
 */
public final class ScanManager$2 {
    private final ScanManager manager;

    public ScanManager$2(ScanManager manager) {
        this.manager = manager;
    }

    void onResult(int type, List<JunkItem> items) {
        ScanManager.ScanResult result = new ScanManager.ScanResult(type, items);
        ScanManager.cacheResult(result);
        manager.dispatch(result);
    }
}
