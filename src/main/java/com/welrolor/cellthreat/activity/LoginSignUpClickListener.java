/*
 * Click listener on the login screen that opens the sign-up screen and finishes the login
 * activity, so back from sign-up does not return here.
 */
package com.welrolor.cellthreat.activity;

import android.content.Intent;
import android.view.View;

class LoginSignUpClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginSignUpClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent signupIntent = new Intent(activity, SignUpActivity.class);
        activity.startActivity(signupIntent);
        activity.finish();
    }
}
