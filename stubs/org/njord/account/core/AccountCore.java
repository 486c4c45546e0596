package org.njord.account.core;

import android.content.Context;

import org.njord.booster.account.BoosterAccount;
import org.njord.booster.account.LoginListenerImpl;

/**
 * Stand-in for the account SDK's core. It keeps the builder the app fills; init starts no sign-in
 * service.
 */
public final class AccountCore {
    static Builder builder;

    public static synchronized Builder builder(Context context) {
        builder = new Builder(context);
        return builder;
    }

    public static void init() {
    }

    public static final class Builder {
        final Context context;

        public BoosterAccount accountProvider;
        public BoosterAccount.Handler handler;
        public LoginListenerImpl loginListener;
        public BoosterAccount.Reporter reporter;

        Builder(Context context) {
            this.context = context;
        }
    }
}
