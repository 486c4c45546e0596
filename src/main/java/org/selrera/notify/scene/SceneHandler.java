/*
 * Contract for a scene that reports readiness and showing state, shows itself, releases its
 * resources and names its Activity class.
 */
package org.selrera.notify.scene;

public interface SceneHandler {
    boolean isReady();
    boolean isShowing();
    void show();
    void release();
    Class getActivityClass();
}
