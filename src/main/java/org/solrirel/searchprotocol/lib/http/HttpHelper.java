/*
 * Performs one blocking HTTP request and streams a successful response body into a caller-supplied
 * stream. request builds either a POST with the given body and content type or a plain GET, on a
 * fresh CommonHttpClient. A 2xx response has its body copied, and it is gunzipped first when it
 * declares gzip encoding. Success shows only in the boolean return: every failure, including
 * exceptions and errors, yields false, and the client is shut down in every case.
 */
package org.solrirel.searchprotocol.lib.http;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.interlaken.common.net.CommonHttpClient;
import org.interlaken.common.utils.IoUtils;
import org.interlaken.common.utils.StreamUtils;

public final class HttpHelper {
    public static boolean request(String url, byte[] body, OutputStream outStream, String contentType, String method) {
        boolean ret = false;

        CommonHttpClient httpClient = new CommonHttpClient();
        // Each call gets its own client with these two timeouts, and the finally block shuts it
        // down.
        httpClient.setTimeouts(5000, 30000);

        InputStream inStream = null;
        try {
            HttpResponse resp = null;
            // Method names are matched case-sensitively. Any value other than POST or GET leaves
            // resp null, so reading its status throws and the call returns false.
            if ("POST".equals(method)) {
                HttpPost post = new HttpPost(url);
                ByteArrayEntity requestEntity = new ByteArrayEntity(body);
                requestEntity.setContentType(contentType);
                post.setEntity(requestEntity);
                // Only the POST asks for gzip, but the decoding below applies to any response that
                // declares gzip.
                post.setHeader("Accept-Encoding", "gzip");
                resp = httpClient.execute(post);
            } else if ("GET".equals(method)) {
                HttpGet get = new HttpGet(url);
                resp = httpClient.execute(get);
            }
            StatusLine statusLine = resp.getStatusLine();
            if (statusLine != null) {
                int responseCode = statusLine.getStatusCode();
                // Accepts 200 through 299. For example, 204 passes and 304 does not.
                if (responseCode >= HttpStatus.SC_OK && responseCode < HttpStatus.SC_MULTIPLE_CHOICES) {
                    HttpEntity entity = resp.getEntity();
                    if (entity != null) {
                        // The empty default makes the gzip test false when there is no encoding
                        // header.
                        String encoding = "";
                        Header header = entity.getContentEncoding();
                        if (header != null) {
                            encoding = header.getValue();
                        }
                        if ("gzip".equalsIgnoreCase(encoding)) {
                            inStream = new GZIPInputStream(entity.getContent());
                        } else {
                            inStream = entity.getContent();
                        }
                    }
                    if (inStream != null) {
                        StreamUtils.copy(inStream, outStream);
                        // The result becomes true only after the copy finishes without throwing.
                        // The output stream is left open for the caller.
                        ret = true;
                        IoUtils.closeQuietly(inStream);
                    }
                }
            }
        } catch (Exception | Error e) {
            // any failure is reported as an unsuccessful request
        } finally {
            // Runs whether the request succeeded, failed or threw.
            httpClient.shutdown();
        }

        return ret;
    }
}
