package com.wasp.sdk.push.store;

import android.content.Context;

/**
 * Stand-in for the push SDK's token store, kept in its SharedPreferences file "wasp_push". No
 * token is ever stored here, as nothing registers with a push service.
 */
public final class PushTokenStore {
    private static final String PREFS = "wasp_push";

    private PushTokenStore() {
    }

    /**
     * The token stored under the key, or null.
     */
    public static String getToken(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }
}
