/*
 * Implements HttpStack with HttpURLConnection. It connects to the request URL with 15-second
 * connect and read timeouts and POSTs the body as UTF-8 JSON when there is one; otherwise the
 * default GET is kept. A 2xx response's body is copied into the given stream, and the connection
 * is disconnected whether the call succeeds or throws.
 */
package com.welrolor.cellthreat.network.http.tools;

import android.content.Context;

import com.welrolor.cellthreat.network.http.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends requests with HttpURLConnection.
 */
public class UrlConnectionStack implements HttpStack {

    /**
     * Applies to both connecting and each read, in milliseconds.
     */
    private static final int TIMEOUT_MS = 15000;

    public UrlConnectionStack(Context context) {
    }

    @Override
    public int performRequest(Request request, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            byte[] body = request.getBody();
            // A null body leaves the default GET method in place.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(body);
                }
            }
            // Sends the request if it has not been sent yet, and returns the status code.
            int status = connection.getResponseCode();
            // Reading is skipped for other codes, so an error status is returned rather than
            // raised as an IOException from getInputStream.
            if (status / 100 == 2) {
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(out);
                }
            }
            return status;
        } finally {
            // Runs on the return path and on every exception path.
            connection.disconnect();
        }
    }
}
