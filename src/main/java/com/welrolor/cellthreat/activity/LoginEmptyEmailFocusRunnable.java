/*
 * Runnable that moves keyboard focus back to the login activity's email input when run; it holds
 * no other state.
 */
package com.welrolor.cellthreat.activity;

class LoginEmptyEmailFocusRunnable implements Runnable {

    final LoginActivity activity;

    LoginEmptyEmailFocusRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emailInput.requestFocus();
    }
}
