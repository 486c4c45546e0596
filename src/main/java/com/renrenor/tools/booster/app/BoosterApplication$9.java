package com.renrenor.tools.booster.app;

import org.neptune.NeptuneConfig;
import org.neptune.bean.ServerInfo;
import org.neptune.data.DataProvider;

final class BoosterApplication$9 extends NeptuneConfig {
    final BoosterApplication outer;

    BoosterApplication$9(BoosterApplication app, String packageName) {
        super(packageName);
        outer = app;
    }

    @Override
    public String getVersionName() {
        return "1.0.9.1001";
    }

    @Override
    protected DataProvider createDataProvider() {
        return new BoosterApplication$9$1(this);
    }

    @Override
    public ServerInfo getServerInfo() {
        return new ServerInfo("https://r.cdn.example",
                "https://u.cdn.example",
                "/v1/r/ra",
                "/v2/c/u",
                "/v2/f/u");
    }
}
