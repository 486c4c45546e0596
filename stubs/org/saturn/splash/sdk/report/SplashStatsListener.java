package org.saturn.splash.sdk.report;

/**
 * Stand-in for the splash SDK's stats listener, which the app hands in. The stand-in shows no
 * splash, so it reports nothing to it.
 */
public interface SplashStatsListener {
}
