/*
 * Holds global.prop in one lazily built instance. An update handler can call isConfigFile to test
 * a changed file's name and then reload to replace the instance.
 */
package com.renrenor.global.utils;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * The app's global settings, delivered as global.prop.
 */
public final class GlobalConfig {
    private static final String FILE_NAME = "global.prop";
    private static GlobalConfig instance;
    private final a_2 props;

    private GlobalConfig(Context context) {
        props = new a_2(context, FILE_NAME);
    }

    /**
     * Both this and reload lock the class, so a reload cannot interleave with the first creation.
     */
    public static synchronized GlobalConfig getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalConfig(context);
        }
        return instance;
    }

    public static boolean isConfigFile(String fileName) {
        return FILE_NAME.equals(fileName);
    }

    /**
     * Reads the file anew after an update.
     */
    public static synchronized void reload(Context context) {
        // Swaps in a new instance that has read the file again. Callers still holding the old
        // instance keep seeing the old values, so read through getInstance after each update.
        instance = new GlobalConfig(context);
    }

    public String get(String key) {
        return props.get(key);
    }
}
