package org.guru.openapi;

import android.content.Context;

import org.guru.core.GuruLibOperator;
import org.guru.update.model.bean.UpdateRequest;

/**
 * Stand-in for the update-check SDK's open operator base, which the app extends with its hook,
 * server addresses and debug switch. It keeps the app's params.
 */
public abstract class AbstractGuruLibOperator extends GuruLibOperator {
    public final GuruLibParams params;

    protected AbstractGuruLibOperator(Context context, GuruLibParams params, UpdateRequest.Callback callback) {
        super(context, callback);
        this.params = params;
    }
}
