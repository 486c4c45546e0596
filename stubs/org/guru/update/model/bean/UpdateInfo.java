package org.guru.update.model.bean;

/**
 * Stand-in for the update-check SDK's answer to an update check: whether an update exists and
 * should be announced, and its text and image.
 */
public class UpdateInfo {
    private final boolean hasUpdate;
    private final boolean shouldNotify;
    public String title;
    public String description;
    public String imagePath;

    public UpdateInfo(boolean hasUpdate, boolean shouldNotify) {
        this.hasUpdate = hasUpdate;
        this.shouldNotify = shouldNotify;
    }

    public boolean hasUpdate() {
        return hasUpdate;
    }

    public boolean shouldNotify() {
        return shouldNotify;
    }
}
