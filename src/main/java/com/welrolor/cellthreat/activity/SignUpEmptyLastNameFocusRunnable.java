/*
 * Runnable paired with the empty-last-name alert on sign-up that puts keyboard focus back on that
 * field.
 */
package com.welrolor.cellthreat.activity;

class SignUpEmptyLastNameFocusRunnable implements Runnable {

    final SignUpActivity activity;

    SignUpEmptyLastNameFocusRunnable(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lastNameField.requestFocus();
    }
}
