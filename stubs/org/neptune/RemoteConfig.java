package org.neptune;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the remote-config SDK. The values its server pushed are kept in one properties
 * file, remote_config.prop in the app's files folder; a key the file does not hold is absent.
 */
public final class RemoteConfig {
    public static final String FILE_NAME = "remote_config.prop";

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
