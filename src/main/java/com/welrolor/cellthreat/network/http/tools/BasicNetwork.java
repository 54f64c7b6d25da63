package com.welrolor.cellthreat.network.http.tools;

import com.welrolor.cellthreat.network.http.Request;
import com.welrolor.cellthreat.network.http.RequestError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Performs requests through an HttpStack and reports a non-2xx status or an I/O failure as a
 * RequestError.
 */
public class BasicNetwork {

    private final HttpStack stack;

    public BasicNetwork(HttpStack stack) {
        this.stack = stack;
    }

    /** Returns the body of a 2xx response. */
    public byte[] performRequest(Request request) throws RequestError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int status;
        try {
            status = stack.performRequest(request, body);
        } catch (IOException e) {
            // The IOException is kept as the cause.
            throw new RequestError("Network error: " + e, e);
        }
        // Only 200 to 299 pass; a 304 or a 404, for example, becomes an error carrying the status.
        if (status < 200 || status > 299) {
            throw new RequestError("Server error: HTTP " + status);
        }
        return body.toByteArray();
    }
}
