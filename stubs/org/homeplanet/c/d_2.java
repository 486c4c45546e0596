package org.homeplanet.c;

import android.content.Context;

import org.homeplanet.sys.DeviceIds;

import java.util.List;

/**
 * Stand-in for the Homeplanet SDK's ids under their obfuscated name: each answers the same value
 * as {@link DeviceIds}.
 */
public final class d_2 {
    private d_2() {
    }

    /** The client id. */
    public static String b(Context context) {
        return DeviceIds.getClientId(context);
    }

    /** The device id. */
    public static String c(Context context) {
        return DeviceIds.getDeviceId(context);
    }

    /** The channel. */
    public static String e(Context context) {
        return DeviceIds.getChannel(context);
    }

    /** The channel list. */
    public static List<String> g(Context context) {
        return DeviceIds.getChannelList(context);
    }
}
