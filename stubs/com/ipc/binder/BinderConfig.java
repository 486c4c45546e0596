package com.ipc.binder;

/**
 * Stand-in for the IPC binder library's switch; the app turns it on in its main process.
 */
public final class BinderConfig {
    public static boolean enabled;

    private BinderConfig() {
    }
}
