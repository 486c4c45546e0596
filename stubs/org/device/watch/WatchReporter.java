package org.device.watch;

import android.os.Bundle;

/**
 * Stand-in for the activity-watch SDK's reporter: the app receives the SDK's reports and logs
 * them.
 */
public interface WatchReporter {
    void onReport(Bundle bundle);
}
