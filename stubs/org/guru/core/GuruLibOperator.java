package org.guru.core;

import android.content.Context;

import org.guru.Guru;
import org.guru.GuruConfig;
import org.guru.request.GuruRequest;
import org.guru.update.model.bean.UpdateRequest;

/**
 * Stand-in for the update-check SDK's operator: it runs the app's start-up hook, then checks for an
 * update with the server the app names (see {@link GuruRequest}).
 */
public abstract class GuruLibOperator {
    public final Context context;
    /** The config set with {@link Guru#setConfig} before this operator was made. */
    public final GuruConfig config;
    public final UpdateRequest.Callback callback;

    protected GuruLibOperator(Context context, UpdateRequest.Callback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = Guru.getInstance().getConfig();
        this.callback = callback;
    }

    /**
     * The app's start-up hook, run first by {@link #start()}.
     */
    protected void onInit() {
    }

    public abstract String getUpgradeUrl();

    public abstract String getServerAddress();

    public abstract boolean isDebugMode();

    /**
     * The update server's address: {@link #getServerAddress()}.
     */
    public String getHost() {
        return getServerAddress();
    }

    /**
     * Runs {@link #onInit()}, then, when the config is on, sends an update check whose answer goes
     * to the listener the callback makes.
     */
    public void start() {
        onInit();
        if (config == null || !config.enabled) {
            return;
        }
        GuruRequest request = new GuruRequest(context, getHost(), config.key, false, false, 0);
        request.listener = callback != null ? callback.createListener(context) : null;
        request.send();
    }
}
