/*
 * Opens HISTORY_DB at version 2 and hands table setup to HistorySchema: onCreate builds the table
 * in a new file, and onUpgrade drops and rebuilds it, so raising VERSION discards all stored
 * history.
 */
package com.welrolor.cellthreat.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper {

    private static final int VERSION = 2;

    private static final String DATABASE_NAME = "HISTORY_DB" ;




    public HistoryDbHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        HistorySchema.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        HistorySchema.upgradeTable(db, oldVersion, newVersion);
    }

}
