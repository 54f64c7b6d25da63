/*
 * Runnable that moves keyboard focus back to the login activity's password input when run; it
 * holds no other state.
 */
package com.welrolor.cellthreat.activity;

class LoginEmptyPasswordFocusRunnable implements Runnable {

    final LoginActivity activity;

    LoginEmptyPasswordFocusRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.passwordInput.requestFocus();
    }
}
