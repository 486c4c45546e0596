package org.interlaken.common.util;

import android.os.Process;

/**
 * Stand-in for the interlaken library's process helpers. Only the process description used in
 * log lines is kept; the name comes from {@link org.interlaken.common.utils.ProcessUtils}.
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    /**
     * Returns the current process's pid and name, such as "pid=123 name=com.example".
     */
    public static String getInfo() {
        return "pid=" + Process.myPid() + " name="
                + org.interlaken.common.utils.ProcessUtils.getCurrentProcessName();
    }
}
