package org.mimas.notify.clean.callback;

/**
 * Stand-in for the notification-clean SDK's scene hook, which the app hands in.
 */
public interface CleanSceneHandler {
    boolean isReady();
    boolean isShowing();
    void show();
    void release();
    Class getActivityClass();
}
