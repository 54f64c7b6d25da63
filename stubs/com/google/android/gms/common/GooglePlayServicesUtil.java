// Stand-in for Play services' availability helper: shows a framework dialog.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    /** Whether the user can fix the error: the service is missing (1), out of date (2) or disabled (3). */
    public static boolean isUserRecoverableError(int code) {
        return code == 1 || code == 2 || code == 3;
    }

    /** Shows a dialog telling of the error; cancelling it tells the listener. */
    public static boolean showErrorDialogFragment(int code, Activity activity, android.support.v4.app.Fragment fragment, int requestCode,
                            DialogInterface.OnCancelListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + code)
                .setOnCancelListener(listener)
                .create();
        dialog.show();
        // Always true here; the real one returns false when the code has no dialog.
        return true;
    }
}
