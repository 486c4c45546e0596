package org.interlaken.common.f;

import org.interlaken.common.utils.ProcessUtils;

/**
 * Stand-in for the Interlaken library's process helper under its obfuscated name: {@link #a()} is
 * {@link ProcessUtils#getCurrentProcessName()}.
 */
public final class y {
    private y() {
    }

    public static String a() {
        return ProcessUtils.getCurrentProcessName();
    }
}
