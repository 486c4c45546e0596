package org.interlaken.common.util;

import android.app.Application;
import android.os.Build;
import android.os.Process;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the interlaken library's process helpers. Only the process description used in
 * log lines is kept.
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    /**
     * Returns the current process's pid and name, such as "pid=123 name=com.example".
     */
    public static String getInfo() {
        return "pid=" + Process.myPid() + " name=" + processName();
    }

    private static String processName() {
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
