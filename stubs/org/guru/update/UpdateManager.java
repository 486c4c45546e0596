package org.guru.update;

import org.guru.update.model.bean.UpdateInfo;

/**
 * Stand-in for the update-check SDK's update manager: it holds the answer of the last update
 * check, or null before one.
 */
public final class UpdateManager {
    public volatile UpdateInfo updateInfo;
}
