package org.neptune;

import android.app.ActivityThread;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the remote-config SDK. The values its server pushed are kept in one properties
 * file, remote_config.prop in the app's files folder; a key the file does not hold is absent and
 * answers the caller's default.
 */
public final class RemoteConfig {
    public static final String FILE_NAME = "remote_config.prop";

    public static String getString(String key, String defaultValue) {
        String value = get(ActivityThread.currentApplication(), key);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    public static long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(getString(key, null).trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * The stored value of the key, or null when none is stored.
     */
    public static String get(Context context, String key) {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(new File(context.getFilesDir(), FILE_NAME))) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        return properties.getProperty(key);
    }
}
