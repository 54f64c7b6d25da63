/*
 * Handles the outcome of a sign-up request: a non-null error shows its message in an alert and
 * keeps the form, while null means success, so it opens MainActivity and finishes sign-up so back
 * does not return to it.
 */
package com.welrolor.cellthreat.activity;

import android.content.Intent;

import com.welrolor.cellthreat.network.api.ErrorCallback;
import com.welrolor.cellthreat.monitor.DialogUtils;

class SignUpResultCallback implements ErrorCallback {

    final SignUpActivity activity;

    SignUpResultCallback(SignUpActivity activity) {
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
        // Runs on both branches, closing the progress dialog that submitRegistration showed before
        // sending.
        DialogUtils.dismissProgressDialog();
    }
}
