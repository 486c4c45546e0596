package org.odin;

/**
 * Stand-in for the Odin SDK's config provider base: the app supplies its settings look-ups and
 * its ids.
 */
public abstract class OdinConfig {
    public abstract long getLong(String key, long defaultValue);

    public abstract int getInt(String key, int defaultValue);

    public abstract String getString(String key, String defaultValue);

    public abstract String getVersionName();

    public abstract String getClientId();

    public abstract String getDeviceId();

    public abstract String getUserId();
}
