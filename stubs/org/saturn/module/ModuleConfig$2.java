package org.saturn.module;

import android.content.Context;

import org.mimas.notify.NotifyAds;

/**
 * Stand-in for the notification ads module's reload task: running it reads notify_ads.prop anew.
 */
public final class ModuleConfig$2 implements Runnable {
    private final ModuleConfig moduleConfig;
    private final Context context;

    public ModuleConfig$2(ModuleConfig moduleConfig, Context context) {
        this.moduleConfig = moduleConfig;
        this.context = context;
    }

    @Override
    public void run() {
        NotifyAds.getInstance(context).reload(context);
    }
}
