package org.solrirel.lite;

import android.content.Context;

import org.solrirel.litebrowser.callback.BrowserCallback;

/**
 * The built-in browser, set up by the Application with the app's identity.
 */
public final class LiteBrowser {
    public static LiteBrowser instance;
    public final Context context;
    public final Config config;

    public LiteBrowser(Context context, Config config, byte unused) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    /**
     * The browser's settings; one instance, made by create().
     */
    public static final class Config {
        public static Config instance;
        public boolean debug;
        public String clientId;
        public int productId;
        public String deviceId;
        public String packageName;
        public String channel;
        public String unitId;
        public byte[] signatureHash;
        public BrowserCallback callback;

        public static void create() {
            instance = new Config();
        }
    }
}
