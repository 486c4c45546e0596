/*
 * Fetches a hosts file over HTTP and saves it in app-private storage as hosts.txt, overwriting any
 * earlier copy. downloadHostsFile blocks the calling thread while readStreamBytes buffers the
 * whole body in memory. The file is written only once a non-empty body has been read in full.
 */
package org.solrirel.litebrowser.adblock;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.interlaken.common.net.HttpClientWrapper;
import org.interlaken.common.utils.IoUtils;

public final class HostsFileDownloader {
    private Context context;

    public HostsFileDownloader(Context context) {
        this.context = context;
    }

    /**
     * Returns true only for a 2xx response with a non-empty body that was saved. A null or empty
     * url returns false without any network call.
     */
    public final boolean downloadHostsFile(String url) {
        boolean success = false;
        if (!TextUtils.isEmpty(url)) {
            HttpClientWrapper client = new HttpClientWrapper();
            client.setTimeouts(15000, 20000);
            HttpGet get = new HttpGet(url);
            try {
                HttpResponse response = client.execute(get);
                if (response != null) {
                    StatusLine line = response.getStatusLine();
                    if (line != null) {
                        int code = line.getStatusCode();
                        // Any 2xx status passes, so 200 and 204 do while 301 and 404 do not. Other
                        // codes return false without reading the body.
                        if (code >= HttpStatus.SC_OK && code < HttpStatus.SC_MULTIPLE_CHOICES) {
                            HttpEntity entity = response.getEntity();
                            InputStream is = entity.getContent();
                            byte[] bytes = readStreamBytes(is);
                            // An empty or unreadable body counts as failure and leaves any
                            // existing hosts.txt untouched.
                            if (bytes != null && bytes.length != 0) {
                                FileOutputStream fos = null;
                                try {
                                    fos = this.context.openFileOutput("hosts.txt", Context.MODE_PRIVATE);
                                    fos.write(bytes);
                                    success = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    IoUtils.closeQuietly(fos);
                                }
                                // The write's own exceptions are caught inside, so the stream and
                                // entity are still released after a failed write.
                                is.close();
                                entity.consumeContent();
                            } else {
                                is.close();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The client is shut down in finally after success, failure and exception alike.
                client.shutdown();
            }
        }
        return success;
    }

    /**
     * Reads one byte at a time until end of stream. On a read error it returns null instead of the
     * partial bytes, which downloadHostsFile treats as no body.
     */
    private static byte[] readStreamBytes(InputStream is) {
        byte[] output = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int read;
            while ((read = is.read()) != -1) {
                baos.write(read);
            }
            output = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }
}
