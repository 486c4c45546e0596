package com.cloud.config.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the cloud-config library's prop reader: values of the named prop files in the app's
 * files folder, each file read once and again after it was updated.
 */
public final class PropReader {
    private static final Map<String, a_2> configs = new HashMap<>();

    private PropReader() {
    }

    /**
     * The value of the key in the file, or the default when the file or key is absent or empty.
     */
    public static String getString(Context context, String fileName, String key, String defaultValue) {
        String value = config(context, fileName).get(key);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    /**
     * Reads the file again if it was read before.
     */
    public static void onFileUpdated(Context context, String fileName) {
        a_2 config;
        synchronized (configs) {
            config = configs.get(fileName);
        }
        if (config != null) {
            config.reload(context);
        }
    }

    private static a_2 config(Context context, String fileName) {
        synchronized (configs) {
            a_2 config = configs.get(fileName);
            if (config == null) {
                config = new a_2(context, fileName);
                configs.put(fileName, config);
            }
            return config;
        }
    }
}
