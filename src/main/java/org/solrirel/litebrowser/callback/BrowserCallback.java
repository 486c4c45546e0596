/*
 * Declares the two hooks the hosting app implements: one for a used browser function and one for
 * logged events.
 */
package org.solrirel.litebrowser.callback;

import android.content.Context;
import android.os.Bundle;

/**
 * What the browser reports to the app that hosts it.
 */
public abstract class BrowserCallback {
    public abstract void onFunctionUsed(Context context);

    public abstract void log(int eventId, Bundle data);
}
