package org.trade.popupad.module.ad;

/**
 * Stand-in for the popup ad SDK's ad manager. No ad network is reached, so init loads nothing.
 */
public final class PopupAdManager {
    public static void init() {
    }
}
