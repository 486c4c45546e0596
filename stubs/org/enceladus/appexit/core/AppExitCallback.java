package org.enceladus.appexit.core;

/**
 * Stand-in for the app-exit SDK's handler hook, which the app hands in. The stand-in watches no
 * app exits, so it calls nothing on it.
 */
public interface AppExitCallback {
}
