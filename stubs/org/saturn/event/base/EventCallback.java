package org.saturn.event.base;

/**
 * Stand-in for the ad SDK's event listener, which the app hands in. The stand-in raises no
 * events, so it calls nothing on it.
 */
public interface EventCallback {
}
