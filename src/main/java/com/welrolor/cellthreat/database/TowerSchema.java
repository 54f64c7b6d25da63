/*
 * Names the TOWER_DETAIL table and creates it with two untyped columns, cellId and detail. "if not
 * exists" makes createTable harmless on an existing table, while upgradeTable drops the table
 * first and discards its rows.
 */
package com.welrolor.cellthreat.database;

import android.database.sqlite.SQLiteDatabase;

public class TowerSchema {

    public static final String TABLE_NAME = "TOWER_DETAIL";


    public static final void createTable( SQLiteDatabase db ) {

        String create_table = "create table if not exists "+ TABLE_NAME +"( " + "cellId, detail);";


        db.execSQL(create_table);

    }

    public static final void upgradeTable( SQLiteDatabase db , int oldVersion , int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        createTable(db);

    }


}
