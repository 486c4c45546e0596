/*
 * Keeps the application context in a static field for the account code to read after init.
 */
package com.renrenor.account;

import android.content.Context;

/**
 * The account part of start-up.
 */
public final class AccountSetup {
    public static Context context;

    public static void init(Context application) {
        context = application;
    }
}
