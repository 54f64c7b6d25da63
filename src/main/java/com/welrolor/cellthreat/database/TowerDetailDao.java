/*
 * Reads and writes tower records in TOWER_DETAIL through one SQLiteDatabase handle. open() creates
 * the TowerDbHelper and writable database only while helper is null. insert, both finders and
 * clear use that database field, so open must come first, and close releases the helper.
 */
package com.welrolor.cellthreat.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrolor.cellthreat.model.CellRecord;

public class TowerDetailDao {

    private SQLiteDatabase database;
    private TowerDbHelper helper;

    public Context context ;

    public TowerDetailDao(Context context){

        this.context = context;
    }

    public long insert(CellRecord t){
        long id;
        ContentValues values = t.toContentValues(t);

        id = database.insert(TowerSchema.TABLE_NAME, null, values);
       return id;
    }


    public Cursor  findByCellId( String cellId){

        // The cellId is bound as a ? argument rather than joined into the SQL; the table name is
        // written out literally and matches TowerSchema.TABLE_NAME.
        Cursor c = database.rawQuery("SELECT * FROM TOWER_DETAIL WHERE  cellId = ?",  new String[]{cellId});

        if (c != null ) {
            c.moveToFirst() ;
        }

        return c;
    }


    public TowerDetailDao open(){


        if (helper == null) {
            helper = new TowerDbHelper(context);
            database = helper.getWritableDatabase() ;
         }

        return this;
    }


    public Cursor findAll() {

        // With distinct set, identical rows come back once; there is no order and no limit.
        Cursor c = database.query(true, TowerSchema.TABLE_NAME, null, null, null, null, null, null, null);
        if (c != null ) {
            c.moveToFirst() ;
        }

        return c;
    }


    public void clear() {

        // A null where clause deletes every row.
        database.delete(TowerSchema.TABLE_NAME, null, null);
    }

    public void close() {
        helper.close();
    }

}
