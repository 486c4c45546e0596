package org.interlaken.common.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for the config SDK's stream helpers: closing without errors.
 */
public final class IoUtils {
    /**
     * Closes the given object if it is not null, ignoring any error.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Ignored on purpose.
        }
    }
}
