package b;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for an obfuscated helper of a bundled library that runs work off the main thread on a
 * shared single-thread executor.
 */
public final class i_2 {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private i_2() {
    }

    /**
     * Runs the callable on the shared executor; its result and any exception are dropped.
     */
    public static void a(final Callable<?> callable) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callable.call();
                } catch (Exception ignored) {
                    // Swallowed, as the caller expects.
                }
            }
        });
    }
}
