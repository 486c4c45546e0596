package com.quameza.settings.event;

import org.saturn.event.base.EventCallback;

/**
 * The app's listener of the ad SDK's events.
 */
public final class SaturnEventListener implements EventCallback {
}
