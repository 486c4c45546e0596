/*
 * Plugs into the update SDK's callback and gives each check its own listener.
 */
package com.renrenor.tools.booster.guru;

import android.content.Context;

import org.guru.core.UpdateListener;
import org.guru.update.model.bean.UpdateRequest;

/**
 * Receives the update SDK's checks: each check reports to a new GuruEventListener.
 */
public final class GuruCallback extends UpdateRequest.Callback {
    public GuruCallback(Context context) {
    }

    @Override
    public UpdateListener createListener(Context context) {
        // Each call returns a new listener, so no state carries over from one check to the next.
        return new GuruEventListener(context);
    }
}
