/*
 * Runnable paired with the over-15-character password alert on sign-up that puts focus back on
 * that field.
 */
package com.welrolor.cellthreat.activity;

class SignUpLongPasswordFocusRunnable implements Runnable {

    final SignUpActivity activity;

    SignUpLongPasswordFocusRunnable(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.passwordField.requestFocus();
    }
}
