package com.renrenor.tools.booster.app;

import org.track.hub.Tracker;

/**
 * The app's tracker for the analytics hub.
 */
final class BoosterApplication$3 implements Tracker {
    BoosterApplication$3(BoosterApplication app) {
    }
}
