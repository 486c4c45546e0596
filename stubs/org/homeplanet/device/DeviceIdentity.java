package org.homeplanet.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the device identity SDK. The values come from the device itself: its ANDROID_ID,
 * and a client id made once per install and kept in shared preferences.
 */
public final class DeviceIdentity {
    private static final String PREFS = "device_identity";
    private static final String KEY_CLIENT_ID = "client_id";

    private DeviceIdentity() {
    }

    /**
     * The ids known for this device: the android id when the system has one, then the client id.
     */
    public static List<String> getDeviceIds(Context context) {
        List<String> ids = new ArrayList<>();
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            ids.add(androidId);
        }
        ids.add(getClientId(context));
        return ids;
    }

    /**
     * A random id made on first use and kept for the life of the install.
     */
    public static synchronized String getClientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }

    /**
     * The system's ANDROID_ID, or null when it has none.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The app ships no channel mark, so every install reports the channel "default".
     */
    public static String getChannelId(Context context) {
        return "default";
    }
}
