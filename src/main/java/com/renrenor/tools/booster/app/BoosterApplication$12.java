package com.renrenor.tools.booster.app;

import com.nox.NoxSdk;

/**
 * The app as the Nox SDK's provider.
 */
final class BoosterApplication$12 implements NoxSdk.Provider {
    BoosterApplication$12(BoosterApplication app) {
    }
}
