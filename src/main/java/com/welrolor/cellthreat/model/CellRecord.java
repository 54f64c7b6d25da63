/*
 * Holds one cell id with its detail text, and converts between a database row and ContentValues
 * using the columns cellId and detail. The Cursor constructor reads the current row, so the cursor
 * must already be positioned on one.
 */
package com.welrolor.cellthreat.model;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One row of TOWER_DETAIL: the cell id and the tower's JSON detail.
 */
public class CellRecord {
    private String cellId;
    private String detail;

    public CellRecord() {
    }

    public CellRecord(Cursor cursor) {
        cellId = cursor.getString(cursor.getColumnIndex("cellId"));
        detail = cursor.getString(cursor.getColumnIndex("detail"));
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Reads the fields of the record passed in, not of this object, so a.toContentValues(b) writes
     * b's values.
     */
    public ContentValues toContentValues(CellRecord record) {
        ContentValues values = new ContentValues();
        values.put("cellId", record.cellId);
        values.put("detail", record.detail);
        return values;
    }
}
