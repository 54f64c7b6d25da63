package com.welrolor.cellthreat.network.http;

/**
 * A failed request: a non-2xx status, an I/O failure or a body that could not be parsed.
 */
public class RequestError extends Exception {

    public RequestError(String message) {
        super(message);
    }

    /**
     * The cause keeps the underlying IOException or parse exception.
     */
    public RequestError(String message, Throwable cause) {
        super(message, cause);
    }
}
