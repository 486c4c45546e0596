/*
 * Serves a hosts list from an HttpServer on a free loopback port, started before and stopped after
 * each test. It checks that HostsFileDownloader.downloadHostsFile returns true, and writes
 * hosts.txt, only for a 200 reply that it can store.
 */
package org.solrirel.litebrowser.adblock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hosts list download against a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class HostsFileDownloaderTest {
    private static final byte[] HOSTS = "0.0.0.0 ads.example.com\n0.0.0.0 track.example.com\n".getBytes();
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and base is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only /hosts.txt is found and answered with HOSTS; any other path gets a 404 with a
            // short body.
            boolean found = exchange.getRequestURI().getPath().equals("/hosts.txt");
            byte[] body = found ? HOSTS : "not found".getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void hostsFileIsSavedOnlyFromASuccessfulReply() throws Exception {
        HostsFileDownloader downloader = new HostsFileDownloader(app);
        // getFileStreamPath gives the file in the app's files directory that the final assert
        // reads back.
        File hosts = app.getFileStreamPath("hosts.txt");

        // A 404 reply counts as failure and leaves no file behind, not even an empty one.
        assertFalse(downloader.downloadHostsFile(base + "/missing.txt"));
        assertFalse(hosts.exists());

        // A file that cannot be written is no success.
        hosts.mkdirs();
        assertFalse(downloader.downloadHostsFile(base + "/hosts.txt"));
        hosts.delete();

        assertTrue(downloader.downloadHostsFile(base + "/hosts.txt"));
        // The stored file holds exactly the served bytes.
        assertArrayEquals(HOSTS, Files.readAllBytes(hosts.toPath()));
    }
}
