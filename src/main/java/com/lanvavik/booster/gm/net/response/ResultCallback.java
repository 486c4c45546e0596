package com.lanvavik.booster.gm.net.response;

/**
 * The repository uses this raw and casts the success value to List.
 */
public interface ResultCallback<T> {
    /**
     * Success get result callback
     */
    void onSuccess(T result);

    /**
     * On submit error with exception
     */
    void onError(Exception e);
}
