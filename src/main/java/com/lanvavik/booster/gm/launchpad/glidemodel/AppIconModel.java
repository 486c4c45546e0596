/*
 * Wraps one package name so that Glide can load that app's icon.
 */
package com.lanvavik.booster.gm.launchpad.glidemodel;

/**
 * The icon of an installed app, as a model Glide loads.
 */
public final class AppIconModel {
    public final String packageName;

    public AppIconModel(String packageName) {
        this.packageName = packageName;
    }
}
