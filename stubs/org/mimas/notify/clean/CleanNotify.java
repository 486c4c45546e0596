package org.mimas.notify.clean;

import org.mimas.notify.clean.callback.CleanSceneHandler;

/**
 * Stand-in for the notification-clean SDK's entry: it keeps the scene handler the app hands in.
 */
public final class CleanNotify {
    public static CleanSceneHandler listener;
}
