/*
 * Runs HttpHelper.request against an HttpServer on a free loopback port with four paths: plain
 * text, an echo of type and body, a gzip-packed reply and a 500. request takes the URL, a body or
 * null, the stream to copy the reply into, a content type and the method. It returns true for the
 * successful replies here and false for the 500.
 */
package org.solrirel.searchprotocol.lib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One-shot HTTP requests against a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base uses the one actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hello", exchange -> reply(exchange, 200, "hello".getBytes()));
        // Echoes the body back, with its type in front.
        server.createContext("/echo", exchange -> reply(exchange, 200,
                (exchange.getRequestHeaders().getFirst("Content-Type") + ":" + new String(exchange.getRequestBody().readAllBytes())).getBytes()));
        // The reply is gzip-compressed and marked with Content-Encoding gzip; the test expects
        // request to write it out unpacked.
        server.createContext("/packed", exchange -> {
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
                gzip.write("unpacked reply".getBytes());
            }
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            reply(exchange, 200, packed.toByteArray());
        });
        server.createContext("/broken", exchange -> reply(exchange, 500, "error page".getBytes()));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Sends the status with the exact body length, then the body. Closing the stream ends the
     * exchange.
     */
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, byte[] body) throws java.io.IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void repliesAreCopiedOnlyOnSuccess() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(HttpHelper.request(base + "/hello", null, out, null, "GET"));
        assertEquals("hello", out.toString());

        out.reset();
        // The content type arrives as the Content-Type header and the bytes as the body, which
        // gives text/plain:query=1.
        assertTrue(HttpHelper.request(base + "/echo", "query=1".getBytes(), out, "text/plain", "POST"));
        assertEquals("text/plain:query=1", out.toString());

        out.reset();
        // An empty byte array works as the body of a POST.
        assertTrue(HttpHelper.request(base + "/packed", new byte[0], out, "text/plain", "POST"));
        assertEquals("unpacked reply", out.toString());

        out.reset();
        // The server sends an error page, yet nothing reaches out on a 500: request returns false
        // and out stays empty.
        assertFalse(HttpHelper.request(base + "/broken", null, out, null, "GET"));
        assertEquals(0, out.size());
    }
}
