/*
 * Bridges CleanSceneHandler to the handler stored in SceneDispatcher.sceneHandler, forwarding
 * every call unchanged. The field is read on each call, so replacing it takes effect at once, and
 * a call made while it is null throws NullPointerException.
 */
package org.selrera.notify.scene;

import org.mimas.notify.clean.callback.CleanSceneHandler;

public final class SceneHandlerAdapter implements CleanSceneHandler {
    @Override
    public final boolean isReady() {
        return SceneDispatcher.sceneHandler.isReady();
    }

    @Override
    public final boolean isShowing() {
        return SceneDispatcher.sceneHandler.isShowing();
    }

    @Override
    public final void show() {
        SceneDispatcher.sceneHandler.show();
    }

    @Override
    public final void release() {
        SceneDispatcher.sceneHandler.release();
    }

    @Override
    public final Class getActivityClass() {
        return SceneDispatcher.sceneHandler.getActivityClass();
    }
}
