package com.renrenor.account;

import org.njord.activity.LoginCallback;

/**
 * The app's callback of the account SDK's sign-in screens.
 */
public final class LoginUICallback implements LoginCallback {
}
