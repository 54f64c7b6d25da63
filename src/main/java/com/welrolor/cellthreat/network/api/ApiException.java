/*
 * Carries a server error code alongside the message given to Exception. RequestManager builds it
 * from a request's parsed code and message.
 */
package com.welrolor.cellthreat.network.api;

import java.io.Serializable;

public class ApiException extends Exception implements Serializable {

    private String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }
}
