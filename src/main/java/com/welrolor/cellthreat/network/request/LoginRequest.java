/*
 * Logs in by email and password through a GET URL with UTF-8 encoded values. The reply's status
 * becomes the error code, and its data array's text becomes the request data. The account id from
 * the first element is stored in Preferences.
 */
package com.welrolor.cellthreat.network.request;

import com.welrolor.cellthreat.monitor.Preferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginRequest extends StatusRequest {

    private Object data;
    private String email;
    private String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    /**
     * Works on the reply's text re-parsed as JSON. Every exception is swallowed. With an empty
     * data array, data becomes "[]" and getJSONObject(0) then throws, so no account id is saved.
     * With no data key at all, data stays null.
     */
    private void parseAccount(String response) {
        if (response != null) {
            if (!response.isEmpty()) {
                try {
                    JSONObject body = new JSONObject(response);
                    JSONArray jsonArray = body.getJSONArray("data");
                    data = jsonArray.toString();
                    Preferences.setAccountId(jsonArray.getJSONObject(0).optString("pkaccount"));
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public String getUrl() {
        // A null email or password encodes to null, which String.format writes as "null".
        String formatted = String.format(Preferences.getServerUrl() + "apps/ctLogin.asp?email=%s&password=%s", encode(email), encode(password));
        return formatted;
    }

    private static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            // UTF-8 must be supported by every Java platform, so the catch only turns the checked
            // exception into an unchecked one. URLEncoder writes spaces as "+".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void parseResponse(Object response) {
        if (response instanceof JSONObject) {
            parseStatus(response);
            // Status is parsed before the account, so the error code is set even if the account
            // parse fails.
            parseAccount(response.toString());
        }
    }

    @Override
    public Object getData() {
        return data;
    }
}
