package org.guru.update.model.bean;

/**
 * Stand-in for the update-check SDK's answer to an update check: whether an update exists and
 * should be announced, its text and image, and the address of its file.
 */
public class UpdateInfo {
    private final boolean hasUpdate;
    private final boolean shouldNotify;
    public String title;
    public String description;
    public String imagePath;
    public String fileUrl;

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
