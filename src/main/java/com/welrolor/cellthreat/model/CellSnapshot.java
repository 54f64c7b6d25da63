/*
 * Wraps one saved cell reading whose only stored form is its JSON text in the
 * HistorySchema.JSON_TXT column. Every constructor goes through setDetail, which parses that text
 * and refreshes all public fields from it. Assigning a public field directly therefore does not
 * change what toContentValues writes. A missing key falls back to an empty string or zero, and a
 * save time of zero or below blanks all four time texts.
 */
package com.welrolor.cellthreat.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.welrolor.cellthreat.database.HistorySchema;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * One saved cell reading. The JSON detail is kept as written by UpdateService, and the fields are
 * read from it; a null or non-JSON detail leaves them empty.
 */
public class CellSnapshot implements Serializable {
    /**
     * Derived from detail by setDetail and overwritten on each call to it.
     */
    public String networkOperatorName, networkType, cellId, locationAreaCode, mcc, latitude, longitude;
    public String timeText, dateText, hourTimeText, saveTimeTag;
    public int signalStrength, accuracy, threatLevel;
    private String detail;

    public CellSnapshot() {
        setDetail(null);
    }

    public CellSnapshot(String json) {
        setDetail(json);
    }

    public CellSnapshot(Cursor cursor) {
        setDetail(cursor.getString(cursor.getColumnIndex(HistorySchema.JSON_TXT)));
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Stores the raw text first, so getDetail returns it unchanged even when parsing fails.
     */
    public void setDetail(String detail) {
        this.detail = detail;
        JSONObject json;
        try {
            // Any exception from parsing is caught below, so the reads after it always have an
            // object to work on.
            json = new JSONObject(detail);
        } catch (Exception e) {
            json = new JSONObject();
        }
        networkOperatorName = json.optString("Network Operator Name", "");
        networkType = json.optString("Network Type", "");
        cellId = json.optString("CellID", "");
        locationAreaCode = json.optString("LAC", "");
        mcc = json.optString("MCC", "");
        latitude = json.optString("Latitude", "");
        longitude = json.optString("Longitude", "");
        // optInt also accepts a numeric string, so "5" gives 5, while text that is not a number
        // gives the default 0.
        signalStrength = json.optInt("Signal Strength", 0);
        accuracy = json.optInt("ACCURACY", 0);
        threatLevel = json.optInt("Threat Level", 0);
        // "Save Time" is in milliseconds; the day key groups the history rows under one header.
        long saveTime = json.optLong("Save Time", 0);
        if (saveTime > 0) {
            Date date = new Date(saveTime);
            // Each format uses the device's default locale and time zone. Four formatters are made
            // on every call.
            timeText = new SimpleDateFormat("hh:mm:ss a").format(date);
            dateText = new SimpleDateFormat("MMMM d, yyyy").format(date);
            hourTimeText = new SimpleDateFormat("h:mm a").format(date);
            // An eight-digit year, month and day key, so the keys sort in date order as plain
            // strings.
            saveTimeTag = new SimpleDateFormat("yyyyMMdd").format(date);
        } else {
            timeText = dateText = hourTimeText = saveTimeTag = "";
        }
    }

    /**
     * Like CellRecord, this uses the argument's detail, not this object's.
     */
    public ContentValues toContentValues(CellSnapshot snapshot) {
        ContentValues values = new ContentValues();
        values.put(HistorySchema.JSON_TXT, snapshot.getDetail());
        return values;
    }
}
