/*
 * Stores and reads snapshot rows in the HISTORY table through one SQLiteDatabase handle. open()
 * builds a HistoryDbHelper and a writable database on its first call and returns this for
 * chaining. insert, queryRecent and clearAll all use that database field, so open must come first,
 * and close releases the connection through the helper.
 */
package com.welrolor.cellthreat.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrolor.cellthreat.model.CellSnapshot;

public class HistoryDao {

    private SQLiteDatabase database;
    private HistoryDbHelper helper;

    public Context context ;

    public HistoryDao(Context context){

        this.context = context;
    }

    public long insert(CellSnapshot t){
        long id;
        // The snapshot converts itself to column values, and insert returns the new row id.
        ContentValues values = t.toContentValues(t);


       id = database.insert(HistorySchema.TABLE_NAME, null, values);
       return id;
    }


    public HistoryDao open(){


        if (helper == null) {
            helper = new HistoryDbHelper(context);
                database = helper.getWritableDatabase() ;
         }

        return this;
    }


    public Cursor queryRecent() {

        // Returns distinct rows with all columns, highest ID first, capped at 500, and moves the
        // cursor onto its first row before returning it.
        Cursor c = database.query(true, HistorySchema.TABLE_NAME, null, null, null, null, null, "ID DESC", "500" );

       if (c != null ) {
            c.moveToFirst() ;
        }

        return c;
    }


    // LIMIT -1 selects every row, so this empties the table
    public void clearAll() {
             database.execSQL( " DELETE FROM HISTORY " +
                "    WHERE ID IN( SELECT ID " +
                "                 FROM HISTORY " +
                "             ORDER BY ID DESC " +
                "                 LIMIT - 1 OFFSET 0)");
    }





    public void close() {
        helper.close();
    }
}
