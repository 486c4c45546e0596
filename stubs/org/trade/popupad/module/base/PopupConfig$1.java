package org.trade.popupad.module.base;

/**
 * Stand-in for the popup ad SDK's unlock scene, which the app registers with its analytics hub.
 * The stand-in shows no unlock popup, so the scene carries nothing.
 */
public final class PopupConfig$1 {
}
