package org.saturn.module;

import android.content.Context;

import org.interlaken.common.a.a_2;

/**
 * Stand-in for the clearance module's reload task: running it reads clearance_pl.prop anew.
 */
public final class ModuleConfig$1 implements Runnable {
    static a_2 config;

    private final ModuleConfig moduleConfig;
    private final Context context;

    public ModuleConfig$1(ModuleConfig moduleConfig, Context context) {
        this.moduleConfig = moduleConfig;
        this.context = context;
    }

    @Override
    public void run() {
        config = new a_2(context, "clearance_pl.prop");
    }
}
