/*
 * Counts feature uses by logging one event per call, with the use count in its Bundle.
 */
package com.renrenor.launcher.report;

import android.content.Context;
import android.os.Bundle;

import com.renrenor.launcher.report.event.StatsClient;

/**
 * Counts uses of a feature, each under its own counter id.
 */
public final class StatsCounter {
    public static void count(Context context, int counterId, int times) {
        Bundle args = new Bundle();
        // The times value goes out under count_i, and the counter id becomes the event number.
        args.putInt("count_i", times);
        StatsClient.getInstance().logEvent(counterId, args);
    }
}
