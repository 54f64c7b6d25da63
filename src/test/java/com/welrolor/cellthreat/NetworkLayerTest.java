/*
 * Exercises RequestManager against a local server whose reply depends on the first path segment.
 * "fail" gives status 500, "zero" gives error code 0 with message Zero, "nodata" gives an empty
 * code and message with no data, and any other segment gives an empty code with message Empty.
 * Host.setServer points the app at one segment before the requests, and send returns the
 * callback's single result: null on success, otherwise the exception.
 */
package com.welrolor.cellthreat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.welrolor.cellthreat.network.RequestManager;
import com.welrolor.cellthreat.network.api.ApiException;
import com.welrolor.cellthreat.network.api.ApiRequest;
import com.welrolor.cellthreat.network.http.RequestError;
import com.welrolor.cellthreat.network.request.LoginRequest;
import com.welrolor.cellthreat.network.request.SignupRequest;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network layer's rules: statuses, the cache on failure and RequestManager's error codes. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    /**
     * DATA closes the JSON object that each reply opens, so every reply except nodata carries one
     * data item.
     */
    static final String DATA = ",\"data\":[{\"pkaccount\":\"5\"}]}";
    Application app;
    HttpServer server;
    String base;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare(1001);
        Host.launch();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // split("/")[1] takes the segment after the leading slash, so a path such as /zero/x
            // gives "zero".
            String kind = exchange.getRequestURI().getPath().split("/")[1];
            String body = kind.equals("zero") ? "{\"errorcode\":\"0\",\"message\":\"Zero\"" + DATA
                    : kind.equals("nodata") ? "{\"errorcode\":\"\",\"message\":\"\"}"
                    : "{\"errorcode\":\"\",\"message\":\"Empty\"" + DATA;
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(kind.equals("fail") ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void errorStatusReachesErrorCallbackNotData() {
        Host.setServer(base + "fail/");
        Exception error = send(new LoginRequest("a@example.com", "p"), false);
        assertTrue(error instanceof RequestError);
        // The status must show up in the RequestError's message, and no data result may reach the
        // callback instead.
        assertTrue(error.getMessage().contains("500"));
    }

    @Test
    public void failingNetworkIsAnsweredFromCacheOnlyWhenCached() {
        Host.setServer(base + "ok/");
        // With the server up, a is sent with caching and b without; both succeed.
        assertNull(send(new LoginRequest("a@example.com", "p"), true));
        assertNull(send(new LoginRequest("b@example.com", "p"), false));
        // After the stop, every request fails on the network. Only a sent with cache on is still
        // answered; a without cache and b, which was never cached, get a RequestError.
        server.stop(0);
        assertNull(send(new LoginRequest("a@example.com", "p"), true));
        assertTrue(send(new LoginRequest("a@example.com", "p"), false) instanceof RequestError);
        assertTrue(send(new LoginRequest("b@example.com", "p"), true) instanceof RequestError);
    }

    @Test
    public void errorCodesAreReadByUrl() {
        Host.setServer(base + "zero/");
        Exception error = send(new LoginRequest("a@example.com", "p"), false);
        assertTrue(error instanceof ApiException);
        assertEquals("Zero", error.getMessage());
        // The same "zero" reply fails a login but lets a signup succeed, so how the error code is
        // read depends on the request.
        assertNull(send(new SignupRequest("A", "B", "a@example.com", "p", "1"), false));
        Host.setServer(base + "empty/");
        assertEquals("Empty", send(new SignupRequest("A", "B", "a@example.com", "p", "1"), false).getMessage());
        Host.setServer(base + "nodata/");
        // An empty code and message with no data yields the message "Response is null".
        assertEquals("Response is null", send(new LoginRequest("a@example.com", "p"), false).getMessage());
    }

    private Exception send(ApiRequest request, boolean cache) {
        List<Exception> result = new ArrayList<>();
        // The callback is expected to run once; waitFor keeps idling the main looper until it has
        // added its result, null included.
        RequestManager.getInstance(app).send(request, result::add, cache);
        Host.waitFor(() -> !result.isEmpty());
        return result.get(0);
    }
}
