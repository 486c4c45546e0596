package org.saturn.sdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's starter. Its task keeps the context; running it starts nothing, as no
 * ad or notification helper of the SDK is part of this build.
 */
public final class SaturnStarter {
    public static Task get(Context context) {
        return new Task(context);
    }

    public static final class Task implements Runnable {
        final Context context;

        Task(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
        }
    }
}
