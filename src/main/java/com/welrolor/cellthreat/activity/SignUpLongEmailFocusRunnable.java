/*
 * Runnable paired with the over-50-character email alert on sign-up that puts focus back on the
 * email field.
 */
package com.welrolor.cellthreat.activity;

class SignUpLongEmailFocusRunnable implements Runnable {

    final SignUpActivity activity;

    SignUpLongEmailFocusRunnable(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emailField.requestFocus();
    }
}
