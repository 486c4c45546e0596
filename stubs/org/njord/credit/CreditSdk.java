package org.njord.credit;

import android.content.Context;

import org.njord.credit.config.CreditConfig;

/**
 * Stand-in for the credit SDK. It keeps the application context and one config; nothing is sent
 * anywhere.
 */
public final class CreditSdk {
    public static Context context;
    private static CreditConfig config;

    /**
     * The one config; the first call also keeps the application context when none is set.
     */
    public static synchronized CreditConfig getConfig(Context context) {
        if (CreditSdk.context == null) {
            CreditSdk.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (config == null) {
            config = new CreditConfig();
        }
        return config;
    }
}
