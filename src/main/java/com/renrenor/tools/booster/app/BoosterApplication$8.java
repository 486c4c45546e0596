package com.renrenor.tools.booster.app;

import org.saturn.stark.core.StarkInfoProvider;

/**
 * The app's information for the ad SDK's interstitial requests.
 */
final class BoosterApplication$8 implements StarkInfoProvider {
    BoosterApplication$8(BoosterApplication app) {
    }
}
