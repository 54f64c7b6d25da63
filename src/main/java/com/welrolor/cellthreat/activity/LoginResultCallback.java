/*
 * Handles the outcome of a login request: a non-null error shows its message in an alert and keeps
 * the login screen, while null means success, so it opens MainActivity and finishes the login
 * activity so back does not return to it.
 */
package com.welrolor.cellthreat.activity;

import android.content.Intent;

import com.welrolor.cellthreat.network.api.ErrorCallback;
import com.welrolor.cellthreat.monitor.DialogUtils;

class LoginResultCallback implements ErrorCallback {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception error) {
        if (error != null) {
            DialogUtils.showAlertDialog(activity, error.getMessage(), null);
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
        // Runs on both branches, so the progress dialog closes whether the login failed or
        // succeeded.
        DialogUtils.dismissProgressDialog();
    }
}
