package org.hera.crash;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the crash SDK's record of one crash: filters add extra fields to it.
 */
public class CrashInfo {
    private final Map<String, String> extras = new HashMap<>();

    public Map<String, String> getExtras() {
        return extras;
    }
}
