package org.staturn.control_sdk.a;

import android.content.Context;

/**
 * Stand-in for the user-control SDK's remote-config update hook. Look-ups read the stored remote
 * config each time, so an update of a named config leaves nothing to re-read.
 */
public final class a_2 {
    public static void b(Context context, String configName) {
    }
}
