package org.saturn.e.a;

import android.content.Context;
import android.text.TextUtils;

import org.neptune.RemoteConfig;

/**
 * Stand-in for the SDK's remote-config look-up: a value stored for the key in the remote config
 * wins, and the caller's default answers when none is stored or it does not parse.
 */
public class b_2 {
    public int a(Context context, String key, int defaultValue) {
        return (int) a(context, key, (long) defaultValue);
    }

    public long a(Context context, String key, long defaultValue) {
        try {
            return Long.parseLong(RemoteConfig.get(context, key).trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public double a(Context context, String key, double defaultValue) {
        try {
            return Double.parseDouble(RemoteConfig.get(context, key).trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public String a(Context context, String key, String defaultValue) {
        String value = RemoteConfig.get(context, key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * Looks up the first key, then the second, then answers the default.
     */
    public String a(Context context, String key, String secondKey, String defaultValue) {
        return a(context, key, a(context, secondKey, defaultValue));
    }
}
