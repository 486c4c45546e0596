package org.odin;

/**
 * Stand-in for the Odin SDK's config provider under its obfuscated name. It is the same provider as
 * {@link OdinConfig}: each plain-named look-up answers through the obfuscated method the app
 * supplies.
 */
public abstract class a_2 extends OdinConfig {
    public abstract long a(String key, long defaultValue);

    public abstract int a(String key, int defaultValue);

    public abstract String a(String key, String defaultValue);

    /** The version name. */
    public abstract String a();

    /** The client id. */
    public abstract String b();

    /** The device id. */
    public abstract String c();

    /** The user id. */
    public abstract String d();

    public abstract boolean e();

    @Override
    public final long getLong(String key, long defaultValue) {
        return a(key, defaultValue);
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        return a(key, defaultValue);
    }

    @Override
    public final String getString(String key, String defaultValue) {
        return a(key, defaultValue);
    }

    @Override
    public final String getVersionName() {
        return a();
    }

    @Override
    public final String getClientId() {
        return b();
    }

    @Override
    public final String getDeviceId() {
        return c();
    }

    @Override
    public final String getUserId() {
        return d();
    }
}
