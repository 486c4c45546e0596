/*
 * Turns activity start and stop callbacks into one foreground flag: a callback registered on the
 * Application counts started activities, and the listener hears true when the count leaves zero
 * and false when it returns to zero. The listener's own isInUi state guards each call, so a change
 * is reported only when it differs from what the listener already holds. Each init call registers
 * another callback with its own count.
 */
package com.renrenor.tools.booster.state;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Follows whether one of the app's screens is in front and tells the listener when that changes.
 */
public final class UiState {
    public interface Listener {
        void onUiChanged(boolean inUi);

        boolean isInUi();
    }

    public static void init(Context context, final Listener listener) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    // Activities between onActivityStarted and onActivityStopped; for example A
                    // starts (1, reports true), B starts (2), A stops (1), B stops (0, reports
                    // false).
                    private int startedScreens;

                    @Override
                    public void onActivityStarted(Activity activity) {
                        if (++startedScreens == 1 && !listener.isInUi()) {
                            listener.onUiChanged(true);
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        if (--startedScreens == 0 && listener.isInUi()) {
                            listener.onUiChanged(false);
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }
}
