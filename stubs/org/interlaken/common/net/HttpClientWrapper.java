package org.interlaken.common.net;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Stand-in for the config SDK's HTTP client: it hands requests on to an Apache httpclient
 * DefaultHttpClient. Replies come back as sent, so a gzip body is not unpacked here.
 */
public class HttpClientWrapper {
    private final DefaultHttpClient client = new DefaultHttpClient();

    /**
     * Sets the connect timeout and the socket read timeout, both in milliseconds.
     */
    public void setTimeouts(int connectMillis, int socketMillis) {
        HttpConnectionParams.setConnectionTimeout(client.getParams(), connectMillis);
        HttpConnectionParams.setSoTimeout(client.getParams(), socketMillis);
    }

    public HttpResponse execute(HttpUriRequest request) throws IOException {
        return client.execute(request);
    }

    /**
     * Closes the client's connections; the client cannot be used afterwards.
     */
    public void shutdown() {
        client.getConnectionManager().shutdown();
    }
}
