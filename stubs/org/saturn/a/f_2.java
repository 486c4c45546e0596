package org.saturn.a;

import android.text.TextUtils;

import org.interlaken.common.a.a_2;
import org.neptune.RemoteConfig;

/**
 * Stand-in for the ad SDK's remote-config look-up of a prop config's key: the value stored in the
 * remote config for that key, or the caller's default.
 */
public final class f_2 {
    public static String a(a_2 config, String key, String defaultValue) {
        String value = RemoteConfig.get(config.getContext(), key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
