package com.welrolor.cellthreat.activity;

/**
 * Moves focus back to the email field after the alert.
 */
class LoginFocusRunnableTwo implements Runnable {

    final LoginActivity activity;

    LoginFocusRunnableTwo(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emailInput.requestFocus();
    }
}
