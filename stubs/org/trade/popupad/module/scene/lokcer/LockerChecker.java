package org.trade.popupad.module.scene.lokcer;

/**
 * Stand-in for the popup ad SDK's locker hook: the app answers whether its screen locker is on.
 */
public interface LockerChecker {
    boolean isLockerEnabled();
}
