package org.saturn.scene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the scene SDK's config: which scenes the app turns on and in which process it
 * runs. Its screen receiver hands screen on and off to the screen handler.
 */
public final class SceneConfig {
    private static SceneConfig instance;

    private final Context context;

    public String processName;
    public boolean isMainProcess;
    public boolean isMonitorProcess;
    public boolean screenEnabled;
    public boolean notifyEnabled;
    public boolean appExitEnabled;
    public boolean callShowEnabled;

    /**
     * Tells the screen handler of SCREEN_ON and SCREEN_OFF while the screen scene is on.
     */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ScreenCallback handler = SceneHandlers.getInstance().screenHandler;
            if (!screenEnabled || handler == null || intent == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                handler.onScreenOn(context);
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                handler.onScreenOff(context);
            }
        }
    };

    private SceneConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The config of the running application; a new application gets a new config.
     */
    public static synchronized SceneConfig getInstance(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != application) {
            instance = new SceneConfig(context);
        }
        return instance;
    }

    /**
     * True once the app has set up the scene config.
     */
    public static synchronized boolean isEnabled() {
        return instance != null;
    }

    /**
     * The application context the config was set up with, or null before that.
     */
    public static synchronized Context getContext() {
        return instance == null ? null : instance.context;
    }
}
