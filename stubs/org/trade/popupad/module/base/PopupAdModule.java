package org.trade.popupad.module.base;

import android.content.Context;

/**
 * Stand-in for the popup ad SDK's module holder: it keeps the application context the app sets.
 */
public final class PopupAdModule {
    public static Context appContext;
}
