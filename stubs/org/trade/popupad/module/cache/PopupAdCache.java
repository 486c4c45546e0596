package org.trade.popupad.module.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the popup ad SDK's ad cache. No ad network is reached, so loading leaves the cache
 * empty and marks it loaded.
 */
public final class PopupAdCache {
    public static final List<Object> items = new ArrayList<>();
    public static boolean loaded;

    public static void load() {
        loaded = true;
    }
}
