package org.saturn.stark.core;

/**
 * Stand-in for the ad SDK's info provider, which the app hands to its ad requests. The stand-in
 * sends no request, so it asks the provider nothing.
 */
public interface StarkInfoProvider {
}
