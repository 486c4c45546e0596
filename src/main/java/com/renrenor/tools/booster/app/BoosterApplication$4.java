package com.renrenor.tools.booster.app;

import java.util.List;

import org.homeplanet.sys.DeviceIds;
import org.lausanne.Lausanne;
import org.saturn.splash.sdk.config.SplashInfoProvider;

final class BoosterApplication$4 implements SplashInfoProvider {
    final BoosterApplication outer;

    BoosterApplication$4(BoosterApplication app) {
        outer = app;
    }

    @Override
    public byte[] getSignatureHash() {
        return Lausanne.getInstance().getSignatureHash();
    }

    @Override
    public String getClientId() {
        return DeviceIds.getClientId(BoosterApplication.appContext);
    }

    @Override
    public List<String> getChannelList() {
        return DeviceIds.getChannelList(BoosterApplication.appContext);
    }

    @Override
    public String getDeviceId() {
        return DeviceIds.getDeviceId(BoosterApplication.appContext);
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public String getChannel() {
        return DeviceIds.getChannel(BoosterApplication.appContext);
    }
}
