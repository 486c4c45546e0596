/*
 * Holds in a static field the provider the app sets at start-up, for the junk cleaner to read.
 */
package com.selritec.core.config;

import com.selritec.cache.support.RubbishProvider;

/**
 * The junk cleaner's start-up settings.
 */
public final class RubbishConfig {
    public static RubbishProvider provider;

    public static void setProvider(RubbishProvider rubbishProvider) {
        provider = rubbishProvider;
    }
}
