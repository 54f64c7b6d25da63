/*
 * Registers an account through a GET URL built from five UTF-8 encoded values. Because the URL
 * contains "Signup", RequestManager treats the reply as a success only when errorcode is "0". A
 * reply without an errorcode key gets "" and fails. The data array's text becomes the request
 * data, and its first element's pkaccount is saved in Preferences.
 */
package com.welrolor.cellthreat.network.request;

import com.welrolor.cellthreat.monitor.Preferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignupRequest extends StatusRequest {

    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String deviceId;

    private Object data;

    public SignupRequest(String firstName, String lastName, String email, String password,
                         String deviceId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
        this.deviceId = deviceId;
    }

    /**
     * Same parsing as for login. Failures print a stack trace and leave whatever data was set
     * before the exception. For example, an empty array leaves "[]" and no account id.
     */
    private void parseAccount(String response) {
        if (response != null) {
            if (!response.isEmpty()) {
                try {
                    JSONObject body = new JSONObject(response);
                    JSONArray jsonArray = body.getJSONArray("data");
                    data = jsonArray.toString();
                    Preferences.setAccountId(jsonArray.getJSONObject(0).optString("pkaccount"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public String getUrl() {
        // A null value is written as "null" in the query.
        return String.format(Preferences.getServerUrl() + "webservice.asmx/Signup?firstName=%s&lastName=%s&email=%s&password=%s&deviceId=%s",
                encode(firstName), encode(lastName), encode(email), encode(password),
                encode(deviceId));
    }

    private static String encode(String value) {
        if (value == null) {
            return null;
        }
        // UTF-8 must be supported by every Java platform, so this catch only wraps the checked
        // exception.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void parseResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            parseStatus(response);
            parseAccount(response.toString());
        }
        // StatusRequest does not override parseResponse, so this resolves to ApiRequest's empty
        // method.
        super.parseResponse(response);
    }

    @Override
    public Object getData() {
        return data;
    }
}
