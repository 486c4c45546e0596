package com.wasp.sdk.push;

/**
 * Stand-in for the push SDK's message manager. It registers with no push service; its config only
 * names the key under which a push token would be stored.
 */
public final class PushMessageManager {
    private static final PushMessageManager INSTANCE = new PushMessageManager();

    private final Config config = new Config();

    private PushMessageManager() {
    }

    public static PushMessageManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * The push SDK's settings.
     */
    public static final class Config {
        public String getTokenKey() {
            return "push_token";
        }
    }
}
