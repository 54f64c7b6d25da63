/*
 * Settings button for the splash no-network prompt; opens the general system settings, and the
 * splash rechecks connectivity when it resumes.
 */
package com.welrolor.cellthreat.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class SplashSettingsClickListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashSettingsClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent myIntent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(myIntent);
    }
}
