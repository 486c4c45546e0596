package org.saturn.module;

import android.content.Context;

/**
 * Stand-in for the default module's reload task for any other updated file. The default module
 * keeps no prop file in this build, so running it reads nothing.
 */
public final class ModuleConfig$4 implements Runnable {
    private final ModuleConfig moduleConfig;
    private final Context context;
    private final String fileName;

    public ModuleConfig$4(ModuleConfig moduleConfig, Context context, String fileName) {
        this.moduleConfig = moduleConfig;
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public void run() {
    }
}
