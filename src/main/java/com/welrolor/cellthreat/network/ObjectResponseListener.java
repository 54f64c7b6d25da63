/*
 * Receives the reply to a JSON-object request and hands it to the RequestManager. The manager
 * calls the ApiRequest's parseResponse, checks its error code and data, and reports the result
 * through the ErrorCallback.
 */
package com.welrolor.cellthreat.network;

import com.welrolor.cellthreat.network.api.ApiRequest;
import com.welrolor.cellthreat.network.api.ErrorCallback;
import com.welrolor.cellthreat.network.http.ResponseListener;

import org.json.JSONObject;

class ObjectResponseListener implements ResponseListener {

    final ApiRequest request;
    final ErrorCallback callback;
    final RequestManager manager;

    ObjectResponseListener(RequestManager manager, ApiRequest request,
                           ErrorCallback callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // A reply of any other type throws ClassCastException here.
        onObjectResponse((JSONObject) response);
    }

    public void onObjectResponse(JSONObject response) {
        // The same ApiRequest that built the URL also parses the reply, so its parsed state stays
        // on that instance.
        manager.deliverResponse(response, request, callback);
    }

}
