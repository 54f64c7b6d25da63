/*
 * Exit button for the splash no-network prompt; finishing the splash closes the app's start screen
 * without scheduling navigation elsewhere.
 */
package com.welrolor.cellthreat.activity;

import android.content.DialogInterface;

class SplashNetworkExitListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashNetworkExitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
