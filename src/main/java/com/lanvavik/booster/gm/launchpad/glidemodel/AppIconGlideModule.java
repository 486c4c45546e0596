/*
 * Plugs an app-icon model into Glide, so AppIconModel instances load through AppIconModelLoader.
 */
package com.lanvavik.booster.gm.launchpad.glidemodel;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Registers the app icon loader; Glide finds this module through the manifest's meta-data.
 */
public final class AppIconGlideModule implements GlideModule {
    /**
     * Glide's default options are kept.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Maps the model to an InputStream; the factory builds the loader when Glide needs one.
        glide.register(AppIconModel.class, InputStream.class, new AppIconModelLoader.Factory());
    }
}
