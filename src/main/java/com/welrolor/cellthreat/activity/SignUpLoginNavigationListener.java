/*
 * Click listener that leaves sign-up for the login screen: it finishes the sign-up activity and
 * then starts login, so back from login does not return here.
 */
package com.welrolor.cellthreat.activity;

import android.content.Intent;
import android.view.View;

class SignUpLoginNavigationListener implements View.OnClickListener {

    final SignUpActivity activity;

    SignUpLoginNavigationListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
