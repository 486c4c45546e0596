/*
 * Builds the state one category request needs: the context, a reply parser bound to that same
 * context, and a callback slot the caller fills in before the request runs.
 */
package com.lanvavik.booster.gm.net;

import android.content.Context;

import com.lanvavik.booster.gm.net.response.CategoryRespParser;
import com.lanvavik.booster.gm.net.response.ResultCallback;

/**
 * Holds what one category request needs: the application context, the reply parser, and the
 * callback that gets the parsed items.
 */
public final class CategoryApi {
    public Context context;
    public ResultCallback callback;
    public CategoryRespParser parser;

    public CategoryApi(Context context) {
        // Uses the application context when there is one, so this object does not keep an Activity
        // alive; otherwise it falls back to the context it was given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.parser = new CategoryRespParser(this.context);
    }
}
