/*
 * Static wrappers that each open a fresh HistoryDao, run one operation and close it. Failures in
 * clear, loadLatest, loadAll and count are caught and dropped: loadLatest then returns null,
 * loadAll returns whatever it had collected, and count returns 0. save has no catch, so its
 * exceptions reach the caller.
 */
package com.welrolor.cellthreat.database;

import android.content.Context;
import android.database.Cursor;

import com.welrolor.cellthreat.model.CellSnapshot;

import java.util.ArrayList;

public class HistoryStore {


    // save
    public static long save(Context context, CellSnapshot snapshot) {

        long id;
        HistoryDao dao = new HistoryDao(context);
        dao.open();

        // Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails.
        id = dao.insert(snapshot);
        dao.close();

        return id;
    }

    // clear
    public static void clear(Context context) {
        HistoryDao dao = new HistoryDao(context);
        try {
            dao.open();
            dao.clearAll();
        }
        catch (Exception ignore){

        } finally {
            dao.close();
        }

    }





    // load
    public static CellSnapshot loadLatest(Context context) {

        CellSnapshot snapshot = null;
        HistoryDao dao = new HistoryDao(context);
        Cursor c ;

        try {
            dao.open();
            c =  dao.queryRecent();
            if (c.getCount() > 0) {
                // queryRecent sorts by ID descending, so the first row is the latest.
                c.moveToFirst();
                snapshot =  new CellSnapshot(c);
            }
            c.close();

        }
        catch (Exception ignore){

        } finally {
            dao.close();
        }
        return snapshot;
    }


    // load
    public static ArrayList loadAll(Context context){

        ArrayList<CellSnapshot> items = new ArrayList<CellSnapshot>();

        HistoryDao dao = new HistoryDao(context);

        try {

            dao.open();
            // queryRecent has already moved to the first row, so the do-while reads that row
            // before it advances; rows come newest first, at most 500.
            Cursor c =  dao.queryRecent();
                 if (c.getCount() > 0) {
                 do {
                    items.add(new CellSnapshot(c));
                    } while (c.moveToNext());
                 }
            c.close();

        } catch (Exception e){

        }finally {
            dao.close();
        }
        return items;

    }


    public static int count(Context context){

        int count ;
        HistoryDao dao = new HistoryDao(context);

        try {

            dao.open();
            Cursor c =  dao.queryRecent();
            // The count comes from queryRecent, so it never exceeds 500.
            count = c.getCount();

            c.close();

        } catch (Exception e){

            // The finally block still closes the DAO after this early return.
            return 0;
        }finally {
            dao.close();
        }

        return count;


    }




}
