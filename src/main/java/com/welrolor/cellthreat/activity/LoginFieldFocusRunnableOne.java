package com.welrolor.cellthreat.activity;

/**
 * Puts focus back on the password field once its alert closes.
 */
class LoginFieldFocusRunnableOne implements Runnable {

    final LoginActivity activity;

    LoginFieldFocusRunnableOne(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.passwordInput.requestFocus();
    }
}
