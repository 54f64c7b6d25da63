/*
 * A Request subclass carrying an optional JSONObject that is serialized again each time getBody is
 * called. The stacks send a null body as a GET and a non-null one as a POST. The response is
 * decoded as UTF-8 and parsed into a JSONObject, and any other content throws during parsing.
 */
package com.welrolor.cellthreat.network.http.tools;

import com.welrolor.cellthreat.network.http.ErrorListener;
import com.welrolor.cellthreat.network.http.Request;
import com.welrolor.cellthreat.network.http.ResponseListener;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * GETs the URL, or POSTs the body when there is one, and parses the answer as a JSONObject.
 */
public class JsonObjectRequest extends Request {

    private final JSONObject body;

    public JsonObjectRequest(String url, JSONObject body, ResponseListener listener,
                             ErrorListener errorListener) {
        super(url, listener, errorListener);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        // An empty JSONObject still gives the bytes of "{}", so it is sent as a POST.
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Object parseResponse(byte[] data) throws Exception {
        return new JSONObject(new String(data, StandardCharsets.UTF_8));
    }
}
