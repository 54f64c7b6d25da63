package com.welrolor.cellthreat.activity;

/**
 * Moves focus back to the email field after this alert.
 */
class LoginFocusRunnableThree implements Runnable {

    final LoginActivity activity;

    LoginFocusRunnableThree(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emailInput.requestFocus();
    }
}
