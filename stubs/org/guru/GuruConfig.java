package org.guru;

import android.content.Context;

import org.guru.openapi.ToastHandler;

/**
 * Stand-in for the update-check SDK's config, built by {@link Builder}. The SDK is on once a config
 * is built; its key is the app key the builder was given.
 */
public class GuruConfig {
    public final Context context;
    public final String key;
    public final String versionName;
    public final String cachePath;
    public final boolean autoDownload;
    public final boolean wifiOnly;
    public final Class<?> operatorFactoryClass;
    public final Class<? extends ToastHandler> toastHandlerClass;
    public final long checkInterval;
    public final boolean enabled;

    protected GuruConfig(Builder builder) {
        this.context = builder.context;
        this.key = builder.key;
        this.versionName = builder.versionName;
        this.cachePath = builder.cachePath;
        this.autoDownload = builder.autoDownload;
        this.wifiOnly = builder.wifiOnly;
        this.operatorFactoryClass = builder.operatorFactoryClass;
        this.toastHandlerClass = builder.toastHandlerClass;
        this.checkInterval = builder.checkInterval;
        this.enabled = true;
    }

    /**
     * Collects the app's settings; subclasses fill the fields before calling {@link #build()}.
     */
    public static class Builder {
        protected final Context context;
        protected final String key;
        protected final String versionName;
        protected String cachePath;
        protected boolean autoDownload;
        protected boolean wifiOnly;
        protected Class<?> operatorFactoryClass;
        protected Class<? extends ToastHandler> toastHandlerClass;
        protected long checkInterval;

        public Builder(Context context, String key, String versionName) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.key = key;
            this.versionName = versionName;
        }

        public GuruConfig build() {
            return new GuruConfig(this);
        }
    }
}
