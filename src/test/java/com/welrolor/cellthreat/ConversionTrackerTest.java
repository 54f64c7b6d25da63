/*
 * Checks install conversion tracking against a local HttpServer that counts its hits and answers
 * every path with a fixed page holding a padded request_session_id. A first tracker sends, and the
 * test polls until its AsyncTask has finished before reading the stored id. A second tracker for
 * the same app must then stay PENDING, and the server must have seen exactly one request.
 */
package com.welrolor.cellthreat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.sun.net.httpserver.HttpServer;
import com.welrolor.cellthreat.monitor.ConversionTracker;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The install conversion fetches its page once and keeps the request_session_id. */
@RunWith(RobolectricTestRunner.class)
public class ConversionTrackerTest {

    @Test
    public void storesSessionIdAndSendsOncePerInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system choose a free port, which getAddress reads back when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // The id has spaces around it and inside it; the expected stored value "abc123" shows
            // that all whitespace is removed, not only the ends.
            byte[] body = "<r><request_session_id> abc 123 </request_session_id></r>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/conversion";
            ConversionTracker first = new ConversionTracker(url, app);
            first.send();
            Host.waitFor(() -> first.getStatus() == AsyncTask.Status.FINISHED);
            SharedPreferences prefs = app.getSharedPreferences("CAKE_CONVERSION_PREFERENCES_TAG", 0);
            assertEquals("abc123", prefs.getString("SESSION_REQUEST_ID", null));
            ConversionTracker second = new ConversionTracker(url, app);
            second.send();
            // PENDING means the second tracker's task was never executed once the first had stored
            // its id.
            assertEquals(AsyncTask.Status.PENDING, second.getStatus());
            assertEquals(1, requests.get());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
