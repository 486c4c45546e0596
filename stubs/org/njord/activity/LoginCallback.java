package org.njord.activity;

/**
 * Stand-in for the account SDK's sign-in UI callback, which the app hands in. Nothing signs in, so
 * it is never called.
 */
public interface LoginCallback {
}
