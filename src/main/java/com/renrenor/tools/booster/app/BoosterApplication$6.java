package com.renrenor.tools.booster.app;

import android.content.Context;

import com.renrenor.launcher.report.FunctionReporter;

import org.saturn.splash.sdk.report.SplashReporter;

final class BoosterApplication$6 implements SplashReporter {
    final BoosterApplication outer;

    BoosterApplication$6(BoosterApplication app) {
        outer = app;
    }

    @Override
    public void report(Context context, int id) {
        FunctionReporter.log(context, id);
    }
}
