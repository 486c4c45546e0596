package org.alex.analytics;

import android.os.Bundle;

/**
 * Stand-in for the Alex analytics SDK's config holder; only its info callback type is used.
 */
public final class AlexConfig {
    private AlexConfig() {
    }

    /**
     * The app fills each event's extra user info into the bundle it is given.
     */
    public abstract static class InfoCallback {
        public abstract void fill(Bundle out);
    }
}
