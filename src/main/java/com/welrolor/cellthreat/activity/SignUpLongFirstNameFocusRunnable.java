/*
 * Runnable paired with the over-15-character first name alert on sign-up that puts focus back on
 * that field.
 */
package com.welrolor.cellthreat.activity;

class SignUpLongFirstNameFocusRunnable implements Runnable {

    final SignUpActivity activity;

    SignUpLongFirstNameFocusRunnable(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.firstNameField.requestFocus();
    }
}
