package org.saturn.sdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's control hook: the app answers whether the SDK's features are allowed.
 */
public interface ControlChecker {
    boolean isAllowed(Context context);
}
