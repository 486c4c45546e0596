package org.guru.core;

import org.guru.update.model.bean.UpdateInfo;

/**
 * Stand-in for the update-check SDK's listener: it hears that a check finished, and that it found
 * an update.
 */
public interface UpdateListener {
    void onUpdateChecked(UpdateInfo info);

    void onUpdateFound(UpdateInfo info);
}
