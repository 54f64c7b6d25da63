/*
 * Runnable paired with the empty-first-name alert on sign-up that puts keyboard focus back on that
 * field.
 */
package com.welrolor.cellthreat.activity;

class SignUpEmptyFirstNameFocusRunnable implements Runnable {

    final SignUpActivity activity;

    SignUpEmptyFirstNameFocusRunnable(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.firstNameField.requestFocus();
    }
}
