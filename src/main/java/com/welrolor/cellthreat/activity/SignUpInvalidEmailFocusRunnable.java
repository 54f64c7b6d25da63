/*
 * Runnable paired with the invalid-email alert on sign-up that puts keyboard focus back on the
 * email field.
 */
package com.welrolor.cellthreat.activity;

class SignUpInvalidEmailFocusRunnable implements Runnable {

    final SignUpActivity activity;

    SignUpInvalidEmailFocusRunnable(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emailField.requestFocus();
    }
}
