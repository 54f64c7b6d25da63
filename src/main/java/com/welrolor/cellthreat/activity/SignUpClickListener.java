/*
 * Click listener for the register button that runs the sign-up field validation, which submits
 * only when every field passes.
 */
package com.welrolor.cellthreat.activity;

import android.view.View;

class SignUpClickListener implements View.OnClickListener {

    final SignUpActivity activity;

    SignUpClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.validateInputs();
    }
}
