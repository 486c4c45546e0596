package org.network.exception;

/**
 * Stand-in for the network SDK's error for a request body that cannot be built.
 */
public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
