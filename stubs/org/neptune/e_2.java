package org.neptune;

/**
 * Stand-in for the remote-config SDK's look-ups under their obfuscated name: each reads
 * {@link RemoteConfig}'s store and answers the caller's default when the key is absent.
 */
public final class e_2 {
    private e_2() {
    }

    public static long a(String key, long defaultValue) {
        return RemoteConfig.getLong(key, defaultValue);
    }

    public static String a(String key, String defaultValue) {
        return RemoteConfig.getString(key, defaultValue);
    }
}
