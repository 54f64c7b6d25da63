/*
 * Serves the call log, SMS and contacts content providers from one in-memory SQLite database.
 * install recreates the database with three tables and registers this class under each authority,
 * add inserts test rows, and query picks the table from the URI's authority. The provider's
 * insert, delete and update do nothing.
 */
package com.welrolor.cellthreat;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/** The phone's call log, SMS inbox and contacts, which no provider answers under Robolectric. */
public class HostProvider extends ContentProvider {
    static SQLiteDatabase db;

    /** Registers empty call log, SMS and contacts providers. */
    public static void install() {
        // create(null) makes a fresh in-memory database on each install, so rows from an earlier
        // run are gone; the static db is shared by all three registered instances.
        db = SQLiteDatabase.create(null);
        db.execSQL("create table call_log(number, type, date, duration, name)");
        db.execSQL("create table sms(address, date, body)");
        db.execSQL("create table contacts(number, display_name)");
        for (String authority : new String[]{"call_log", "sms", "com.android.contacts"}) {
            Robolectric.setupContentProvider(HostProvider.class, authority);
        }
    }

    /**
     * Arguments alternate column name and value; for example, add("sms", "address", "123", "body",
     * "hi") inserts one row. Each value is stored as its String.valueOf, and an odd argument count
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void add(String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        db.insert(table, null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        switch (uri.getAuthority()) {
            case "com.android.contacts":
                // Contact lookups ignore the caller's selection and sort, and match number against
                // the URI's last path segment.
                return db.query("contacts", projection, "number = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
            case "sms":
                return db.query("sms", projection, selection, args, null, null, sort);
            // Any other authority, call_log included, reads the call_log table.
            default:
                return db.query("call_log", projection, selection, args, null, null, sort);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
