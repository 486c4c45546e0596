package org.saturn.sdk;

/**
 * Stand-in for the ad SDK's control holder: it keeps the checker the app hands in.
 */
public final class SaturnControl {
    public static ControlChecker checker;
}
