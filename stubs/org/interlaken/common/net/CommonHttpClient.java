package org.interlaken.common.net;

/**
 * Stand-in for the config SDK's common HTTP client, the same client as {@link HttpClientWrapper}
 * under another name.
 */
public class CommonHttpClient extends HttpClientWrapper {
}
