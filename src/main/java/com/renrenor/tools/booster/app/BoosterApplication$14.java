package com.renrenor.tools.booster.app;

import android.content.Context;

import org.saturn.sdk.ControlChecker;

final class BoosterApplication$14 implements ControlChecker {
    final BoosterApplication outer;

    BoosterApplication$14(BoosterApplication app) {
        outer = app;
    }

    @Override
    public boolean isAllowed(Context context) {
        return org.staturn.control_sdk.core.ControlSdk.isControlled(context);
    }
}
