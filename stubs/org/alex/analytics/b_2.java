package org.alex.analytics;

import java.util.List;

/**
 * Stand-in for the Alex analytics SDK's obfuscated info provider base: the app supplies its
 * version, ids and channels for each event.
 */
public abstract class b_2 {
    /** The channel list. */
    public abstract List<String> b();

    /** The device id. */
    public abstract String c();

    /** The client id. */
    public abstract String d();

    public abstract boolean e();

    public abstract int f();

    /** The version name. */
    public abstract String g();

    public abstract String l();
}
