package com.host.scene.impl;

import org.enceladus.appexit.core.AppExitCallback;

/**
 * The app's handler of the app-exit scene.
 */
public final class AppExitHandler implements AppExitCallback {
}
