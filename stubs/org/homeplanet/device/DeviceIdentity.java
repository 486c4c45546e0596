package org.homeplanet.device;

import android.content.Context;
import android.text.TextUtils;

import org.homeplanet.sys.DeviceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device identity SDK. The values come from the device itself through
 * {@link DeviceIds}: its ANDROID_ID, and a client id made once per install and kept in shared
 * preferences.
 */
public final class DeviceIdentity {
    private DeviceIdentity() {
    }

    /**
     * The ids known for this device: the android id when the system has one, then the client id.
     */
    public static List<String> getDeviceIds(Context context) {
        List<String> ids = new ArrayList<>();
        String androidId = DeviceIds.getDeviceId(context);
        if (!TextUtils.isEmpty(androidId)) {
            ids.add(androidId);
        }
        ids.add(getClientId(context));
        return ids;
    }

    /**
     * A random id made on first use and kept for the life of the install.
     */
    public static String getClientId(Context context) {
        return DeviceIds.getClientId(context);
    }

    /**
     * The system's ANDROID_ID, or null when it has none.
     */
    public static String getAndroidId(Context context) {
        String androidId = DeviceIds.getDeviceId(context);
        return TextUtils.isEmpty(androidId) ? null : androidId;
    }

    /**
     * The install's channel, as {@link DeviceIds#getChannel} gives it.
     */
    public static String getChannelId(Context context) {
        return DeviceIds.getChannel(context);
    }
}
