package org.saturn.scene;

import org.enceladus.appexit.core.AppExitCallback;
import org.enceladus.callshow.CallShowCallback;
import org.selrera.notify.scene.SceneHandler;

/**
 * Stand-in for the scene SDK's handler registry: it keeps the handlers the app hands in, one per
 * scene.
 */
public final class SceneHandlers {
    private static final SceneHandlers INSTANCE = new SceneHandlers();

    public ScreenCallback screenHandler;
    public SceneHandler notifyHandler;
    public AppExitCallback appExitHandler;
    public CallShowCallback callShowHandler;

    private SceneHandlers() {
    }

    public static SceneHandlers getInstance() {
        return INSTANCE;
    }
}
