package org.njord.activity;

/**
 * Stand-in for the account SDK's activity config: it keeps the sign-in callback the app sets.
 */
public final class ActivityConfig {
    public static LoginCallback loginCallback;
}
