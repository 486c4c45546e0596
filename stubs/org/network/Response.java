package org.network;

/**
 * Stand-in for the network SDK's reply to a request.
 */
public class Response {
    /** HTTP status of the reply. */
    public int httpCode;
    /** 0 when the reply was HTTP 200 and its body parsed; 1 otherwise. */
    public int errorCode;
    /** What the parser made of the body, or null when it was not parsed. */
    public Object data;
}
