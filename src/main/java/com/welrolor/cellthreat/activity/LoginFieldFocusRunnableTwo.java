package com.welrolor.cellthreat.activity;

/**
 * Moves focus back to the password field after its alert.
 */
class LoginFieldFocusRunnableTwo implements Runnable {

    final LoginActivity activity;

    LoginFieldFocusRunnableTwo(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.passwordInput.requestFocus();
    }
}
