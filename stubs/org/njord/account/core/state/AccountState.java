package org.njord.account.core.state;

import android.content.Context;

/**
 * Stand-in for the account SDK's sign-in state. Nothing signs in in this build.
 */
public final class AccountState {
    public static boolean isLoggedIn(Context context) {
        return false;
    }
}
