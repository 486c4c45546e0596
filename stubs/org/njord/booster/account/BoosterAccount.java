package org.njord.booster.account;

import android.content.Context;

/**
 * Stand-in for the account SDK's booster account provider, with its handler and reporter. Nothing
 * signs in and nothing is reported anywhere; each keeps what it is given.
 */
public final class BoosterAccount {
    final Context context;

    public BoosterAccount(Context context) {
        this.context = context;
    }

    public static final class Handler {
    }

    public static final class Reporter {
        final String name;

        public Reporter(String name) {
            this.name = name;
        }
    }
}
