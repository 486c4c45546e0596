package org.njord.booster.account;

/**
 * Stand-in for the account SDK's booster login listener. Nothing signs in, so it hears nothing.
 */
public final class LoginListenerImpl {
}
