package org.guru.openapi;

/**
 * Stand-in for the update-check SDK's params type, which the app's reporter extends. The stand-in
 * sends nothing, so it asks nothing of it.
 */
public abstract class GuruLibParams {
}
