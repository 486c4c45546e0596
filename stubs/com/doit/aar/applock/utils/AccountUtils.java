package com.doit.aar.applock.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * Stand-in for the app-lock library's account helper: the name of the first Google account on the
 * device, as the AccountManager reports it.
 */
public final class AccountUtils {
    private AccountUtils() {
    }

    /**
     * The first Google account's name, or null when there is none or the accounts cannot be read.
     */
    public static String getGoogleAccount(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            return accounts.length > 0 ? accounts[0].name : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
