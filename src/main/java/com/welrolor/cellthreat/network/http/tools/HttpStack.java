package com.welrolor.cellthreat.network.http.tools;

import com.welrolor.cellthreat.network.http.Request;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Sends a request over HTTP.
 */
public interface HttpStack {

    /** Sends the request, writes a 2xx response's body to out and returns the status code. */
    int performRequest(Request request, OutputStream out) throws IOException;
}
