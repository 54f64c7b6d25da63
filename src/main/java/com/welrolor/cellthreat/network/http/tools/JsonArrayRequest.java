/*
 * A Request subclass that keeps the default null body, so the stacks send it as a GET. It decodes
 * the response bytes as UTF-8 and parses them into a JSONArray. A body that is not a JSON array
 * makes parseResponse throw, and RequestQueue reports that as an error.
 */
package com.welrolor.cellthreat.network.http.tools;

import com.welrolor.cellthreat.network.http.ErrorListener;
import com.welrolor.cellthreat.network.http.Request;
import com.welrolor.cellthreat.network.http.ResponseListener;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;

/**
 * GETs the URL and parses the answer as a JSONArray.
 */
public class JsonArrayRequest extends Request {

    public JsonArrayRequest(String url, ResponseListener listener, ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Object parseResponse(byte[] data) throws Exception {
        return new JSONArray(new String(data, StandardCharsets.UTF_8));
    }
}
