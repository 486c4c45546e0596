package org.guru.update.model.bean;

import android.content.Context;

import org.guru.core.UpdateListener;

/**
 * Stand-in for the update-check SDK's update request; only its callback type is used.
 */
public final class UpdateRequest {
    private UpdateRequest() {
    }

    /**
     * The app's callback for update checks: the SDK asks it for the listener that hears each
     * check's answer.
     */
    public abstract static class Callback {
        public abstract UpdateListener createListener(Context context);
    }
}
