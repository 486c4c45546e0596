package com.selritec.cache.scanner.base;

import com.renrenor.junk.model.JunkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the items chosen for cleaning from the scan screen to the clean screen.
 */
final class CleanListRecorder {
    private static List<JunkItem> chosen = new ArrayList<>();

    static synchronized void record(List<JunkItem> items) {
        chosen = new ArrayList<>(items);
    }

    /**
     * The recorded items, once; later calls get none until the next record.
     */
    static synchronized List<JunkItem> take() {
        List<JunkItem> items = chosen;
        chosen = new ArrayList<>();
        return items;
    }
}
