/*
 * Thin wrappers around android.util.Log that tag every message "FAKE_CELL". logError also prints
 * the throwable's stack trace when the throwable is not null.
 */
package com.welrolor.cellthreat.monitor;

import android.util.Log;

public class Logger {
    public static void logVerbose(String message) {
        Log.v("FAKE_CELL", message);
    }

    public static void logError(String message, Throwable throwable) {
        // A null throwable is appended as the text "null" rather than failing.
        Log.e("FAKE_CELL", message+" "+throwable);
        logStackTrace(throwable);
    }

    public static void logStackTrace(Throwable throwable) {
        if(throwable != null) {
            throwable.printStackTrace();
        }
    }

    public static void logErrorMessage(String message){
        Log.e("FAKE_CELL", message);
    }
}
