/*
 * Runnable paired with the empty-password alert on sign-up that puts keyboard focus back on the
 * password field.
 */
package com.welrolor.cellthreat.activity;

class SignUpEmptyPasswordFocusRunnable implements Runnable {

    final SignUpActivity activity;

    SignUpEmptyPasswordFocusRunnable(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.passwordField.requestFocus();
    }
}
