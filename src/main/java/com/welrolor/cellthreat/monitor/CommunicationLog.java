/*
 * Reads the device's call log, SMS inbox and contacts through the content resolver, and turns the
 * newest rows into CallLogEntry and SmsEntry objects for display. All methods are static and share
 * no state. getRecentCalls and getRecentSms each take the five newest rows by date and format each
 * timestamp through formatCallDate. The SMS path also swaps the sender address for a contact name
 * from getContactName when one matches. Each method opens its own cursor and closes it before
 * returning.
 */
package com.welrolor.cellthreat.monitor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.format.DateFormat;
import android.util.Log;

import com.welrolor.cellthreat.model.CallLogEntry;
import com.welrolor.cellthreat.model.SmsEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CommunicationLog {
    public static int getCallLogCount(Context context) {
        // A null projection asks for every column, though only the row count of the whole call log
        // is used.
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Picks a label by comparing day-of-year and year with the current clock. The same day gives
     * "Today 3:05 PM", the previous day of the same year gives "Yesterday 3:05 PM", other days
     * this year give "March 4, 3:05 PM", and other years add the year. The context argument is not
     * read.
     */
    public static String formatCallDate(Context context, long date) {
        Calendar theDay = Calendar.getInstance();
        theDay.setTimeInMillis(date);

        Calendar today = Calendar.getInstance();

        int todayDay = today.get(Calendar.DAY_OF_YEAR);
        int theDayDay = theDay.get(Calendar.DAY_OF_YEAR);
        // Calendar field 1 is Calendar.YEAR. Because of this check, Dec 31 viewed on Jan 1 is not
        // "Yesterday" and falls through to the full-date format.
        boolean sameYear = today.get(1) == theDay.get(1);

        // today
        if(sameYear && todayDay == theDayDay)
            return "Today " + DateFormat.format("h:mm aa", theDay);
        else if(sameYear && todayDay - theDayDay == 1)
            return "Yesterday " + DateFormat.format("h:mm aa", theDay);
        else if(sameYear)
            return DateFormat.format("MMMM d, h:mm aa", theDay)
                    .toString();
        else
            return DateFormat.format("MMMM dd yyyy, h:mm aa", theDay)
                .toString();
    }

    /**
     * Matches the number against contacts through the PhoneLookup filter URI and returns the
     * display name of the first match. Returns null when nothing matches or the query itself
     * returns null.
     */
    public static String getContactName(Context context, String number) {
        String name = null;

        // define the columns I want the query to return
        String[] projection = new String[] {
            ContactsContract.PhoneLookup.DISPLAY_NAME };

        // encode the phone number and build the filter URI
        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));

        // query time
        Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);

        // The resolver may return null, and then name stays null.
        if(cursor != null) {
            if (cursor.moveToFirst())
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return name;
    }

    /**
     * Counts every row of the SMS inbox provider, reading no columns.
     */
    public static int getSmsCount(Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"), null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns a raw list of CallLogEntry objects, newest first, with at most five elements.
     */
    public static ArrayList getRecentCalls(Context context) {
        ArrayList logs = new ArrayList();
        StringBuffer stringBuffer = new StringBuffer();
        Uri contacts = CallLog.Calls.CONTENT_URI;
        // Appending LIMIT 5 to the sort order caps the result at the five most recent calls.
        Cursor managedCursor = context.getContentResolver().query(contacts, null, null, null, "date DESC LIMIT 5");
        int number = managedCursor.getColumnIndex("number");
        int type = managedCursor.getColumnIndex("type");
        int date = managedCursor.getColumnIndex("date");
        int duration = managedCursor.getColumnIndex("duration");

        while(managedCursor.moveToNext()) {
            String phNumber = managedCursor.getString(number);
            String callType = managedCursor.getString(type);
            String callDate = managedCursor.getString(date);
            // The date column holds epoch milliseconds, parsed here for the log line and again
            // below for the label.
            Date callDayTime = new Date(Long.parseLong(callDate));
            String callDuration = managedCursor.getString(duration);
            String dir = null;
            int dircode = Integer.parseInt(callType);
            // Codes 1, 2 and 3 are the CallLog.Calls incoming, outgoing and missed types. Any
            // other type leaves dir null, and dir is used only in the log text.
            switch(dircode) {
                case 1:
                    dir = "INCOMING";
                    break;
                case 2:
                    dir = "OUTGOING";
                    break;
                case 3:
                    dir = "MISSED";
            }

            // This is the contact name cached in the call log row, and it may be null.
            String name = managedCursor.getString(managedCursor.getColumnIndex("name"));

            // The duration column is a whole number of seconds.
            int seconds = Integer.parseInt(managedCursor.getString(duration));

            // Worked example for 3725 seconds: hours is 1, mins is (3725 - 3600) / 60 = 2, and
            // secs is 125 - 120 = 5.
            int hours   =   seconds / 3600;
            int mins    = ( seconds - (3600 * hours) ) / 60 ;
            int secs    = ( seconds - (3600 * hours) ) - (mins * 60);

            String timer = "";
            // Pads each part to two digits, so 3725 s gives "01:02:05" and 65 s gives "00:01:05".
            // Ten or more hours print unpadded, for example "10:00:00".
            timer += (hours > 0 ? ( hours > 9 ? hours : "0" + hours ) + ":" : "00:" ) ;
            timer += ( mins > 9 ? mins : "0" + mins ) + ":" ;
            timer += secs > 9 ? secs : "0" + secs ;

            // The entry shows the cached name when present, otherwise the raw number.
            CallLogEntry entry = new CallLogEntry((name != null ? name : phNumber), formatCallDate(context, Long.parseLong(callDate)).toString(), timer);

            logs.add(entry);

            Log.v("Log", "\nPhone Number:--- " + phNumber + "\n Name" +name + " \nCall Type:--- " + dir + " \nCall Date:--- " + callDayTime + " \nCall duration in sec :--- " + callDuration);
            stringBuffer.append("\nPhone Number:--- " + phNumber + " \nCall Type:--- " + dir + " \nCall Date:--- " + callDayTime + " \nCall duration in sec :--- " + callDuration);
            stringBuffer.append("\n----------------------------------");
        }
        managedCursor.close();

        return logs;
    }

    /**
     * Reads the five newest inbox messages. Returns an empty list when the provider has no body
     * column or the inbox is empty.
     */
    public static ArrayList getRecentSms(Context context) {
        ArrayList<SmsEntry> logs = new ArrayList<SmsEntry>();

        Uri uri = Uri.parse("content://sms/inbox");
        Cursor c = context.getContentResolver().query(uri, null, null, null, "date DESC LIMIT 5");
        int index_Body = c.getColumnIndex("body");
        int index_Address = c.getColumnIndex("address");
        // Both early exits close the cursor before returning the empty list.
        if(index_Body < 0 || !c.moveToFirst()) {
            c.close();
            return logs;
        }

        do {
            String smsBody = c.getString(index_Body);
            String smsNumber = c.getString(index_Address);

            String str = "SMS From: " + smsNumber + "\n" + smsBody + "\n";

            String adresscolumn[] = {"_id", "address", "person", "date", "protocol", "read", "status", "type", "subject", "body"};
            int index;

            // Runs a separate contacts query for each message.
            String name = getContactName(context, c.getString(c.getColumnIndex("address")));

            // Like the call path, the date column is epoch milliseconds, and the label falls back
            // to the address when no contact matches.
            logs.add(new SmsEntry((name != null ? name : c.getString(c.getColumnIndex("address"))), formatCallDate(context, Long.parseLong(c.getString(c.getColumnIndex("date")))).toString(), c.getString(c.getColumnIndex("body"))));

            // A column that is absent gives index -1, and the resulting exception is caught and
            // logged as "Not Found" so the loop continues.
            for(index = 0; index < adresscolumn.length; ++index) {
                try {
                    Log.v(adresscolumn[index], c.getString(c.getColumnIndex(adresscolumn[index])));
                }
                catch(Exception e) {
                    Log.v(adresscolumn[index], "Not Found");
                }
            }

            // Repeats the same name-or-address fallback used for the entry, only for the log line.
            name = (name != null ? name : c.getString(c.getColumnIndex("address")));

            Log.v("Name by function", name);

        } while(c.moveToNext());
        c.close();
        return logs;
    }
}
