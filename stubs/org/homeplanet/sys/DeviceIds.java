package org.homeplanet.sys;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Homeplanet SDK's device ids. The device id is the system's ANDROID_ID; the
 * client id is made once per install and kept in the SDK's shared preferences ("homeplanet").
 */
public final class DeviceIds {
    private static final String PREFS = "homeplanet";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String CHANNEL = "default";

    private DeviceIds() {
    }

    /**
     * The system's ANDROID_ID, or an empty string when it has none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The stored client id; a new random one is made and stored when none is, or after it was
     * cleared with an empty value.
     */
    public static synchronized String getClientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }

    /**
     * Stores the client id; an empty value clears it, so the next read makes a new one.
     */
    public static synchronized void setClientId(Context context, String clientId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CLIENT_ID, clientId).apply();
    }

    /**
     * The app ships no channel mark, so every install reports the channel "default".
     */
    public static String getChannel(Context context) {
        return CHANNEL;
    }

    /**
     * The channels of this install: just {@link #getChannel}.
     */
    public static List<String> getChannelList(Context context) {
        List<String> channels = new ArrayList<>(1);
        channels.add(getChannel(context));
        return channels;
    }
}
