/*
 * Names the HISTORY table and its columns, then builds the table with an auto-incrementing integer
 * ID key and a VARCHAR column named by JSON_TXT.
 */
package com.welrolor.cellthreat.database;

import android.database.sqlite.SQLiteDatabase;

public class HistorySchema {

    public static final String  TABLE_NAME = "HISTORY";
    public static final String  ID = "ID";
    public static final String  JSON_TXT = "detail";

    private static final String CREATE_COL_ID = ID + " INTEGER PRIMARY KEY   AUTOINCREMENT";
    private static final String CREATE_COL_DETAIL = JSON_TXT + " VARCHAR";

    public static final void createTable( SQLiteDatabase db ) {

        // A plain "create table" with no "if not exists" clause only succeeds where the table is
        // absent, as in onCreate or right after the drop in upgradeTable.
        String create_table = "create table " + " " + TABLE_NAME + "( " + " " + CREATE_COL_ID
                + ",  "+ CREATE_COL_DETAIL  + " )" + ";";



        db.execSQL(create_table);

    }

    public static final void upgradeTable( SQLiteDatabase db , int oldVersion , int newVersion) {


        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        createTable(db);


    }


}
