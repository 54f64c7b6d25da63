/*
 * Delayed step posted by the splash screen: if the splash is still ready, it opens sign-up when
 * the stored account id is empty and the main screen otherwise, then finishes the splash.
 */
package com.welrolor.cellthreat.activity;

import android.content.Intent;

import com.welrolor.cellthreat.monitor.Preferences;

class SplashNavigationRunnable implements Runnable {

    final SplashActivity activity;

    SplashNavigationRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // False after back was pressed, so no screen opens after the user has left the splash.
        if (activity.isReady) {
            Intent intent;
            if (Preferences.getAccountId().isEmpty()) {
                intent = new Intent(activity, SignUpActivity.class);
            } else {
                intent = new Intent(activity, MainActivity.class);
            }
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
