package com.renrenor.tools.booster.guru;

/**
 * Named to the update SDK as the factory of the app's operator, BoosterGuruLibOperator.
 */
public final class GuruOperatorFactory {
}
