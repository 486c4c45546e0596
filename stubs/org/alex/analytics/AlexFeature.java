package org.alex.analytics;

/**
 * Stand-in for the Alex analytics SDK's feature switches.
 */
public enum AlexFeature {
    ENABLE_ALEX,
    ENABLE_SCREEN_ON_OR_OFF_INNER_DOT
}
