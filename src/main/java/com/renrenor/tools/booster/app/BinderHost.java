package com.renrenor.tools.booster.app;

import com.titan.binder.mgr.BinderManager;

/**
 * The app as the binder manager's host.
 */
public final class BinderHost implements BinderManager.Host {
    /**
     * Takes the application but keeps nothing from it.
     */
    public BinderHost(BoosterApplication application) {
    }
}
