/*
 * Uploads one tower's fifteen fields as UTF-8 encoded query parameters. It keeps the whole JSON
 * reply as its data. It also records the pkCellTowers value from the reply's data array. Because
 * data is the reply object itself, success depends only on the errorcode, which must be empty
 * since the URL contains "apps".
 */
package com.welrolor.cellthreat.network.request;

import com.welrolor.cellthreat.monitor.Logger;
import com.welrolor.cellthreat.monitor.Preferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveTowersRequest extends StatusRequest {

    /**
     * Holds the raw JSONObject reply, which getData returns.
     */
    private Object response;
    private String towerId;
    private String radio;
    private String mcc;
    private String net;
    private String area;
    private String cell;
    private String unit;
    private String longitude;
    private String latitude;
    private String range;
    private String samples;
    private String changeable;
    private String created;
    private String updated;
    private String averageSignal;
    /**
     * Stays null until a reply with a non-empty data array is parsed.
     */
    private String savedTowerId = null;

    public SaveTowersRequest(String towerId, String radio, String mcc, String net, String area,
                             String cell, String unit, String longitude, String latitude,
                             String range, String samples, String changeable, String created,
                             String updated, String averageSignal) {
        this.towerId = towerId;
        this.radio = radio;
        this.mcc = mcc;
        this.net = net;
        this.area = area;
        this.cell = cell;
        this.unit = unit;
        this.longitude = longitude;
        this.latitude = latitude;
        this.range = range;
        this.samples = samples;
        this.changeable = changeable;
        this.created = created;
        this.updated = updated;
        this.averageSignal = averageSignal;
    }

    /**
     * Each element overwrites the previous value, so the last wins. Ids "7" then "9" leave "9",
     * and a missing key gives "". A non-object element throws JSONException.
     */
    private void parseTowerId(JSONObject body) throws JSONException {
        if (body != null) {
            JSONArray jsonArray = body.optJSONArray("data");
            if (jsonArray != null) {
                if (jsonArray.length() > 0) {
                    int size = jsonArray.length();
                    JSONObject current;
                    for (int i = 0; i < size; i++) {
                        current = jsonArray.getJSONObject(i);
                        if (current != null) {
                            savedTowerId = current.optString("pkCellTowers", "");
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getUrl() {
        String url = "";
        // No tower id means an empty URL. Other null fields encode to null and appear as "null" in
        // the query.
        if (towerId != null) {
            // The encoded values fill the fifteen placeholders in constructor order.
            url = String.format(Preferences.getServerUrl() + "apps/ctSaveTowers.asp?pkCellTowers=%s&ctRadio=%s&ctMCC=%s&ctNet=%s&ctArea=%s&ctCell=%s&ctUnit=%s&ctLon=%s&ctLat=%s&ctRange=%s&ctSamples=%s&ctChangeable=%s&ctCreated=%s&ctUpdated=%s&ctAverageSignal=%s",
                    encode(towerId), encode(radio), encode(mcc), encode(net), encode(area),
                    encode(cell), encode(unit), encode(longitude), encode(latitude), encode(range),
                    encode(samples), encode(changeable), encode(created), encode(updated),
                    encode(averageSignal));
            Logger.logVerbose("url= " + url);
        }
        return url;
    }

    private static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void parseResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject body = (JSONObject) response;
            Logger.logVerbose("RESPONSE= " + body.toString());
            parseStatus(response);
            parseTowerId(body);
            // Set only after parseTowerId succeeds, so a throwing parse leaves data null.
            this.response = response;
        }
    }

    @Override
    public Object getData() {
        return response;
    }
}
