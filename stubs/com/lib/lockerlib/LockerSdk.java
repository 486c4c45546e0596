package com.lib.lockerlib;

import android.content.Context;

/**
 * Stand-in for the locker library's SDK settings. It keeps the client id it is given and sends it
 * nowhere.
 */
public final class LockerSdk {
    private static String clientId;

    private LockerSdk() {
    }

    public static void setClientId(Context context, String id) {
        clientId = id;
    }
}
