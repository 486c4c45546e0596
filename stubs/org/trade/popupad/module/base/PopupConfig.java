package org.trade.popupad.module.base;

import android.content.Context;

import org.trade.popupad.module.scene.lokcer.LockerChecker;

/**
 * Stand-in for the popup ad SDK's config: it keeps the context and locker checker the app sets.
 */
public final class PopupConfig {
    public static Context context;
    public static LockerChecker lockerChecker;
}
