/*
 * Static wrappers around TowerDetailDao, each opening a new DAO, running one operation and closing
 * it. Errors in findByCellId, clear, loadAll and count are caught and dropped, giving null, no
 * change, a possibly partial list or 0. save has no catch, so its errors propagate.
 */
package com.welrolor.cellthreat.database;

import android.content.Context;
import android.database.Cursor;

import com.welrolor.cellthreat.model.CellRecord;

import java.util.ArrayList;

public class TowerDetailStore {


    // save a tower record
    public static long save(Context context, CellRecord record) {

        long id;
        TowerDetailDao dao = new TowerDetailDao(context);
        dao.open();

        id = dao.insert(record);
        dao.close();

        return id;
    }



    public static CellRecord  findByCellId(Context context, String cellId) {

        CellRecord record = null;
        TowerDetailDao detailDao = new TowerDetailDao(context);
        Cursor c ;

        try {
            detailDao.open();

             c = detailDao.findByCellId(cellId);
            // The table has no key on cellId, so several rows may match; only the first becomes
            // the record, and null is returned when none match.
            if (c.getCount() > 0) {
                c.moveToFirst();
                record =  new CellRecord(c);
            }
            c.close();
        } catch (Exception e) {

        } finally {
            detailDao.close();
        }
        return record;
    }


    public static void clear(Context context) {

        TowerDetailDao dao = new TowerDetailDao(context);
        try {
            dao.open();
            dao.clear();
         }
         catch (Exception e){

        } finally {
             dao.close();
        }
     }



    public static ArrayList loadAll(Context context){

        ArrayList<CellRecord> items = new ArrayList<CellRecord>();

        TowerDetailDao dao = new TowerDetailDao(context);

        try {

            dao.open();
            Cursor c = dao.findAll();
            if (c.getCount() > 0) {
                // findAll has already moved to the first row; moving there again still makes the
                // do-while start from the first record.
                c.moveToFirst();

                do {
                    items.add(new CellRecord(c));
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
        TowerDetailDao dao = new TowerDetailDao(context);

        try {

            dao.open();
            Cursor c = dao.findAll();
            // findAll has no limit, so this counts all distinct rows, not just the first 500 as in
            // the history count.
            count =  c.getCount();

            c.close();

        } catch (Exception e){

            return 0;
        }finally {
            dao.close();
        }

        return count;


    }






}
