package org.guru.core;

import org.guru.update.UpdateManager;

/**
 * Stand-in for the update-check SDK's core state: its update manager.
 */
public final class GuruCore {
    public final UpdateManager updateManager = new UpdateManager();
}
