/*
 * Reads the errorcode and message fields of a JSON reply, which RequestManager then checks.
 * Subclasses call parseStatus from their own parseResponse.
 */
package com.welrolor.cellthreat.network.request;

import com.welrolor.cellthreat.network.api.ApiRequest;

import org.json.JSONObject;

public class StatusRequest extends ApiRequest {

    /**
     * Null until parseStatus sees a JSONObject, and RequestManager treats null as failure.
     */
    private String errorCode;
    private String errorMessage;

    @Override
    public String getUrl() {
        return "";
    }

    public void parseStatus(Object response) {
        if (response instanceof JSONObject) {
            JSONObject body = (JSONObject) response;
            // A missing key yields "" rather than null, so a reply without errorcode still passes
            // the apps check.
            errorCode = body.optString("errorcode", "");
            errorMessage = body.optString("message", "");
        }
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

}
