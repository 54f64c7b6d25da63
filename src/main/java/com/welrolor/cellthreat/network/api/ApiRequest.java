/*
 * Base for API calls. Subclasses supply the URL, parse the reply into their own state, and expose
 * data, error code and message. The defaults parse nothing and return null, and a null error code
 * makes RequestManager report failure.
 */
package com.welrolor.cellthreat.network.api;

import org.json.JSONException;

public abstract class ApiRequest {

    public void parseResponse(Object response) throws JSONException {
    }

    public Object getData() {
        return null;
    }

    public Object getBody() {
        return null;
    }

    public abstract String getUrl();

    public String getErrorCode() {
        return null;
    }

    public String getErrorMessage() {
        return null;
    }

    public RequestType getType() {
        return RequestType.JSON_OBJECT_REQUEST;
    }
}
