package com.selritec.cache.support;

import android.content.Context;

/**
 * What the junk cleaner is given by the app at start-up.
 */
public final class RubbishProvider {
    public final Context context;

    public RubbishProvider(Context context) {
        this.context = context;
    }
}
