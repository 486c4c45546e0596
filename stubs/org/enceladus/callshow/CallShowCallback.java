package org.enceladus.callshow;

/**
 * Stand-in for the call-show SDK's handler hook, which the app hands in. The stand-in watches no
 * calls, so it calls nothing on it.
 */
public interface CallShowCallback {
}
