/*
 * Shows modal dialogs through static methods. One static ProgressDialog is kept at a time: showing
 * a new one first dismisses the previous one. It cannot be cancelled by the user, so
 * dismissProgressDialog has to be called to remove it. showAlertDialog wraps a single action in
 * both a click listener and a cancel listener.
 */
package com.welrolor.cellthreat.monitor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.welrolor.cellthreat.R;

/**
 * One progress dialog at a time, and alerts whose action runs when they are closed, by OK or by
 * cancel.
 */
public class DialogUtils {
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Activity activity) {
        // Keeps at most one progress dialog, so a second show never leaves the first one on
        // screen.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later dismiss never touches an old
        // dialog.
        progressDialog = null;
    }

    public static void showAlertDialog(Context context, String message, Runnable action) {
        // The message has no title, and the OK label comes from resources.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), new RunnableClickListener(action))
                .setOnCancelListener(new RunnableCancelListener(action))
                .show();
    }
}
