package org.alex.analytics.biz.logger.core;

import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alex analytics SDK's business logger: events are written to the log and sent
 * nowhere.
 */
public final class BizLogger {
    private static final Map<String, BizLogger> loggers = new HashMap<>();
    private final String name;

    private BizLogger(String name) {
        this.name = name;
    }

    /**
     * The logger of the given name, made on first use.
     */
    public static synchronized BizLogger get(String name, int flags, boolean immediate) {
        BizLogger logger = loggers.get(name);
        if (logger == null) {
            logger = new BizLogger(name);
            loggers.put(name, logger);
        }
        return logger;
    }

    public void log(int eventId, Bundle args) {
        Log.i("BizLogger", name + " " + eventId + " " + args);
    }
}
