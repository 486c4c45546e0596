package com.renrenor.tools.booster.app;

import android.content.Context;
import android.os.Bundle;

import com.quameza.settings.EventLogger;

import org.mimas.notify.NotifySwitch;
import org.staturn.control_sdk.strategy.StrategyCallback;

final class BoosterApplication$13 implements StrategyCallback {
    final BoosterApplication outer;

    BoosterApplication$13(BoosterApplication app) {
        outer = app;
    }

    @Override
    public void onClose() {
        NotifySwitch.setEnabled(BoosterApplication.appContext, false);
        org.enceladus.appexit.core.AppExit.disable(BoosterApplication.appContext);
        final Bundle bundle = new Bundle();
        bundle.putString("name_s", "cs_usr_dist");
        bundle.putString("type_s", "2");
        EventLogger.log(bundle);
    }

    @Override
    public void onOpen() {
        Context context = BoosterApplication.appContext;
        NotifySwitch.setEnabled(context, org.mimas.notify.NotifyAds.getInstance(context).isEnabled());
        org.enceladus.appexit.core.AppExit.enable(BoosterApplication.appContext);
        final Bundle bundle = new Bundle();
        bundle.putString("name_s", "cs_usr_dist");
        bundle.putString("type_s", "3");
        EventLogger.log(bundle);
    }

    @Override
    public void onDefault() {
        final Bundle bundle = new Bundle();
        bundle.putString("name_s", "cs_usr_dist");
        bundle.putString("type_s", "1");
        EventLogger.log(bundle);
    }
}
