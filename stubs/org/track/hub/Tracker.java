package org.track.hub;

/**
 * Stand-in for the tracking hub's tracker type: the app hands the hub one tracker at start-up.
 * The hub sends nothing, so it asks nothing of the tracker.
 */
public interface Tracker {
}
