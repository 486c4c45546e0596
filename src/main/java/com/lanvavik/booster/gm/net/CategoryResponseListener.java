package com.lanvavik.booster.gm.net;

import java.util.List;

import org.network.Response;
import org.network.ResponseListener;

/**
 * Hands a parsed category response to api.callback.
 */
public final class CategoryResponseListener implements ResponseListener {
    final CategoryApi api;

    public CategoryResponseListener(CategoryApi api) {
        this.api = api;
    }

    @Override
    public final void onResponse(Response response) {
        List data = (List) response.data;
        // Only HTTP 200 with errorCode 0 reaches onSuccess. A null list in such a response, and any
        // other status or error code, goes to onError instead.
        if (response.httpCode == 200 && response.errorCode == 0) {
            if (data == null) {
                if (api.callback != null) {
                    api.callback.onError(new Exception("error data"));
                }
            } else if (api.callback != null) {
                api.callback.onSuccess(data);
            }
        } else if (api.callback != null) {
            api.callback.onError(new Exception("http " + response.httpCode + " error " + response.errorCode));
        }
    }

    @Override
    public final void onFailure(Exception e) {
        api.callback.onError(e);
    }
}
