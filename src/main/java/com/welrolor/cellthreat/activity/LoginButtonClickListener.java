/*
 * Click listener that runs the login activity's input validation on each press; it holds nothing
 * beyond that activity.
 */
package com.welrolor.cellthreat.activity;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validateInput();

    }
}
