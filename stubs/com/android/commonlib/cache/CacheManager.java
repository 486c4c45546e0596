package com.android.commonlib.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import com.android.commonlib.image.icon.AppIconLoader;

/**
 * Stand-in for the common library's in-memory cache: app icons by package name, kept for the
 * junk lists and dropped with {@link #clear()} when a screen closes.
 */
public final class CacheManager {
    private static CacheManager instance;
    private final Context context;
    private final LruCache<String, Drawable> icons = new LruCache<>(64);

    private CacheManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    /**
     * Returns the app's icon, loaded on first use and then kept.
     */
    public Drawable getIcon(String packageName) {
        Drawable icon = icons.get(packageName);
        if (icon == null) {
            icon = AppIconLoader.getIcon(context, packageName);
            icons.put(packageName, icon);
        }
        return icon;
    }

    /**
     * Drops every cached entry.
     */
    public void clear() {
        icons.evictAll();
    }
}
