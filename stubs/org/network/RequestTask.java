package org.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.network.parser.BaseResponseParser;
import org.network.request.BaseRequest;

/**
 * Stand-in for the network SDK's request runner. On a background thread it builds the request
 * body, POSTs it to the request's URL and, for an HTTP 200 reply, parses the reply body; the
 * outcome goes to the listener on the main thread.
 */
public class RequestTask<T> {
    private final BaseRequest request;
    private final BaseResponseParser<T> parser;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is taken for the SDK's sake; the request carries its own.
     */
    public RequestTask(Context context, BaseRequest request, BaseResponseParser<T> parser) {
        this.request = request;
        this.parser = parser;
    }

    public void execute(final ResponseListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Response response = send();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(response);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                }
            }
        }, "RequestTask").start();
    }

    private Response send() throws Exception {
        byte[] body = request.toBytes();
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            Response response = new Response();
            response.httpCode = connection.getResponseCode();
            response.errorCode = 1;
            if (response.httpCode == HttpURLConnection.HTTP_OK) {
                byte[] reply;
                try (InputStream in = connection.getInputStream()) {
                    reply = readAll(in);
                }
                try {
                    response.data = parser.parseBytes(reply);
                    response.errorCode = 0;
                } catch (RuntimeException e) {
                    // A body the parser cannot read leaves data null and errorCode 1.
                }
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
