package org.interlaken.common.utils;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Interlaken library's process helpers: the name of the process the code runs
 * in, as the system gives it.
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    /**
     * The current process's name: Application.getProcessName() on API 28 and later, else the
     * first entry of /proc/self/cmdline; null when it cannot be read.
     */
    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        // /proc/self/cmdline holds the process name followed by a NUL byte.
        byte[] buffer = new byte[256];
        int length = 0;
        try (InputStream in = new FileInputStream("/proc/self/cmdline")) {
            int read;
            while (length < buffer.length && (read = in.read(buffer, length, buffer.length - length)) > 0) {
                length += read;
            }
        } catch (IOException e) {
            return null;
        }
        int end = 0;
        while (end < length && buffer[end] != 0) {
            end++;
        }
        return new String(buffer, 0, end);
    }
}
