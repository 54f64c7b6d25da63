/*
 * Runnable paired with the empty-email alert on sign-up that puts keyboard focus back on the email
 * field.
 */
package com.welrolor.cellthreat.activity;

class SignUpEmptyEmailFocusRunnable implements Runnable {

    final SignUpActivity activity;

    SignUpEmptyEmailFocusRunnable(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emailField.requestFocus();
    }
}
