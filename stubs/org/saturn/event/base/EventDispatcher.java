package org.saturn.event.base;

/**
 * Stand-in for the ad SDK's event dispatcher: it keeps the listener the app hands in.
 */
public final class EventDispatcher {
    public static EventCallback listener;
}
