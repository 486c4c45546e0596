package com.selritec.cache.su;

/**
 * Root access for cleaning. The app runs no root shell, so a screen that ends has nothing to
 * release.
 */
public final class SuHelper {
    private static final SuHelper INSTANCE = new SuHelper();

    public static SuHelper getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
