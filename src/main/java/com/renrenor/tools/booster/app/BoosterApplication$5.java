package com.renrenor.tools.booster.app;

import org.saturn.splash.sdk.report.SplashStatsListener;

/**
 * The app's listener of the splash SDK's stats.
 */
final class BoosterApplication$5 implements SplashStatsListener {
    BoosterApplication$5(BoosterApplication app) {
    }
}
