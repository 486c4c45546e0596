package org.interlaken.common.e;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the SDK's obfuscated background runner: runs work off the main thread on a shared
 * single-thread executor.
 */
public final class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private b_2() {
    }

    /**
     * Returns the shared instance.
     */
    public static b_2 a() {
        return INSTANCE;
    }

    /**
     * Runs the runnable on the shared executor.
     */
    public void a(Runnable runnable) {
        executor.execute(runnable);
    }
}
