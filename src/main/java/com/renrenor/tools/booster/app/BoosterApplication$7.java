package com.renrenor.tools.booster.app;

import org.saturn.stark.core.StarkInfoProvider;

/**
 * The app's information for the ad SDK's native requests.
 */
final class BoosterApplication$7 implements StarkInfoProvider {
    BoosterApplication$7(BoosterApplication app) {
    }
}
