package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the anti-cheat device-fingerprint SDK. It keeps the data and key it is given and
 * sends nothing anywhere.
 */
public final class Main {
    private static final Map<String, String> data = new HashMap<>();
    private static String publicKey;

    private Main() {
    }

    public static synchronized void setData(String key, String value) {
        data.put(key, value);
    }

    public static void go(Context context, String key, String extra) {
        publicKey = key;
    }
}
