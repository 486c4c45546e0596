package org.saturn.module;

import android.content.Context;

import org.enceladus.callshow.config.CallShowConfig;

/**
 * Stand-in for the call show module's reload task: running it reads call_show.prop anew.
 */
public final class ModuleConfig$3 implements Runnable {
    private final ModuleConfig moduleConfig;
    private final Context context;

    public ModuleConfig$3(ModuleConfig moduleConfig, Context context) {
        this.moduleConfig = moduleConfig;
        this.context = context;
    }

    @Override
    public void run() {
        CallShowConfig.refresh(context);
    }
}
