package com.host.scene.impl;

import com.mimas.uninstall.config.UninstallConfig;

/**
 * The app's handler of the uninstall scene.
 */
public final class UninstallHandler implements UninstallConfig.Handler {
}
