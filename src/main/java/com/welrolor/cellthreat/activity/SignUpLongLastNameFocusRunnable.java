/*
 * Runnable paired with the over-15-character last name alert on sign-up that puts focus back on
 * that field.
 */
package com.welrolor.cellthreat.activity;

class SignUpLongLastNameFocusRunnable implements Runnable {

    final SignUpActivity activity;

    SignUpLongLastNameFocusRunnable(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lastNameField.requestFocus();
    }
}
