/*
 * Looks up towers near a location and turns the reply's data array into CellRecords. It parses the
 * status first, then the towers, and exposes the tower list as data. Because the URL contains
 * "apps", RequestManager accepts the reply only when errorcode is empty.
 */
package com.welrolor.cellthreat.network.request;

import com.google.android.gms.maps.model.LatLng;
import com.welrolor.cellthreat.model.CellRecord;
import com.welrolor.cellthreat.monitor.Logger;
import com.welrolor.cellthreat.monitor.Preferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTowersRequest extends StatusRequest {

    private Object data;
    private LatLng location;
    /**
     * Stays null unless the reply has a non-empty data array.
     */
    private ArrayList towers = null;

    public GetTowersRequest(LatLng location) {
        this.location = location;
    }

    /**
     * Each array element becomes a CellRecord with its CellID, or "" if absent, and its full JSON
     * text as detail. A missing or empty array leaves towers null, so RequestManager reports
     * "Response is null".
     */
    private void parseTowers(JSONObject body) throws JSONException {
        if (body != null) {
            JSONArray jsonArray = body.optJSONArray("data");
            if (jsonArray != null) {
                if (jsonArray.length() > 0) {
                    towers = new ArrayList();
                    int size = jsonArray.length();
                    JSONObject current;
                    CellRecord tower;
                    for (int i = 0; i < size; i++) {
                        // getJSONObject throws JSONException for a non-object element, which
                        // aborts parsing and is reported as an error.
                        current = jsonArray.getJSONObject(i);
                        if (current != null) {
                            tower = new CellRecord();
                            tower.setCellId(current.optString("CellID", ""));
                            tower.setDetail(current.toString());
                            towers.add(tower);
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getUrl() {
        // Without a location the URL stays empty.
        String url = "";
        if (location != null) {
            // Example: a latitude of 51.5 and longitude of -0.1 give
            // "...apps/ctgettowers.asp?lat=51.5&lon=-0.1". The coordinates are concatenated to
            // strings, not formatted.
            url = String.format(Preferences.getServerUrl() + "apps/ctgettowers.asp?lat=%s&lon=%s", location.latitude + "", location.longitude + "");
            Logger.logVerbose("url= " + url);
        }
        return url;
    }

    @Override
    public void parseResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject body = (JSONObject) response;
            Logger.logVerbose("RESPONSE= " + body.toString());
            // Status is parsed before towers, so the error code is set even if tower parsing
            // throws.
            parseStatus(response);
            parseTowers(body);
            // Only JSONObject replies set data; any other type leaves it null.
            data = towers;
        }
    }

    @Override
    public Object getData() {
        return data;
    }
}
