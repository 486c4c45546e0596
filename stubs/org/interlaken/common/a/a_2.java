package org.interlaken.common.a;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the config SDK's prop-file config base. It reads the properties file named at
 * construction from the app's files folder, where config updates are stored; a missing file or key
 * answers null, or the caller's default.
 */
public class a_2 {
    private final Context appContext;
    private final String fileName;
    private final Properties properties = new Properties();

    public a_2(Context context, String fileName) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.fileName = fileName;
        load();
    }

    private void load() {
        properties.clear();
        try (InputStream in = new FileInputStream(new File(appContext.getFilesDir(), fileName))) {
            properties.load(in);
        } catch (IOException e) {
            // No stored file: every key falls back to its default.
        }
    }

    public void reload(Context context) {
        load();
    }

    public final Context getContext() {
        return appContext;
    }

    public String get(String key) {
        return properties.getProperty(key);
    }

    public int getInt(String key, int defaultValue) {
        return (int) getLong(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(get(key).trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public float getFloat(String key, float defaultValue) {
        try {
            return Float.parseFloat(get(key).trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
