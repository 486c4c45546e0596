/*
 * Lists the packages whose windows may cover a game without the user leaving it, so the game
 * service can skip them when it looks at which app is in front.
 */
package com.lanvavik.booster.gm.service;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Packages whose windows cover a game without leaving it: the system UI and the keyboards.
 */
final class PackageFilter {
    /**
     * Matching is by exact string, so case matters, and a null name simply returns false.
     */
    private static final Set<String> IGNORED = new HashSet<>(Arrays.asList("android",
            "com.android.systemui", "com.android.inputmethod.latin", "com.google.android.inputmethod.latin"));

    static boolean isIgnored(String packageName) {
        return IGNORED.contains(packageName);
    }
}
