package org.staturn.control_sdk.strategy;

/**
 * Stand-in for the user-control SDK's strategy callback: the app is told when the strategy turns
 * its features off, on, or leaves them at their defaults.
 */
public interface StrategyCallback {
    void onClose();

    void onOpen();

    void onDefault();
}
