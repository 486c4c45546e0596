/*
 * Provides two fixed-size executors that the whole process shares.
 */
package com.renrenor.global.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's shared thread pools.
 */
public final class ThreadPools {
    /**
     * At most four tasks run at once; further tasks wait in the pool's unbounded queue.
     */
    public static final Executor defaultExecutor = Executors.newFixedThreadPool(4);
    /** For the SDKs that run their own background work. */
    public static final Executor sdkExecutor = Executors.newFixedThreadPool(2);
}
