package org.saturn.stark.nativeads;

/**
 * Stand-in for the ad SDK's load errors.
 */
public enum NativeErrorCode {
    NETWORK_NO_FILL
}
