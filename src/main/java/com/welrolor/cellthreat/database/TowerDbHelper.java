/*
 * Opens CELL_TOWER_INFO_DB at version 1 and delegates to TowerSchema: onCreate creates
 * TOWER_DETAIL, and onUpgrade drops and recreates it, so raising VERSION deletes every stored
 * tower record.
 */
package com.welrolor.cellthreat.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TowerDbHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;

    private static final String DATABASE_NAME = "CELL_TOWER_INFO_DB" ;




    public TowerDbHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TowerSchema.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TowerSchema.upgradeTable(db, oldVersion, newVersion);
    }



}
