package org.network;

/**
 * Stand-in for the network SDK's request listener. Both calls come on the main thread.
 */
public interface ResponseListener {
    /**
     * The server replied; see Response for what its fields mean.
     */
    void onResponse(Response response);

    /**
     * The request could not be built or sent, or no reply was read.
     */
    void onFailure(Exception e);
}
