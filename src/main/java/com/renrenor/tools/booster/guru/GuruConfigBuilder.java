/*
 * Builds the update library config with a fixed id and version, a cache path, no automatic or
 * Wi-Fi-only download, and this package's operator factory and toast handler. The fields are set
 * before super.build() so the parent builds with them.
 */
package com.renrenor.tools.booster.guru;

import android.content.Context;

public final class GuruConfigBuilder extends org.guru.GuruConfig.Builder {
    public GuruConfigBuilder(Context context) {
        super(context, "com.eut.plain", "1.0.9.1001");
    }

    @Override
    public final org.guru.GuruConfig build() {
        this.cachePath = "/common/booster/cache";
        this.autoDownload = false;
        this.wifiOnly = false;
        this.operatorFactoryClass = GuruOperatorFactory.class;
        this.toastHandlerClass = GuruToastHandler.class;
        this.checkInterval = -1L;
        return super.build();
    }
}
