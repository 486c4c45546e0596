package com.renrenor.tools.booster.app;

import org.neptune.data.DataProvider;

/**
 * The remote-config SDK's data provider of the app's config.
 */
final class BoosterApplication$9$1 implements DataProvider {
    BoosterApplication$9$1(BoosterApplication$9 config) {
    }
}
