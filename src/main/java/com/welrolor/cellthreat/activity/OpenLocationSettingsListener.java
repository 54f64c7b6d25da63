/*
 * Dialog button listener for the splash screen's no-location prompt that opens the system
 * location-source settings; the splash stays open, so its resume check runs again when the user
 * returns.
 */
package com.welrolor.cellthreat.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenLocationSettingsListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    OpenLocationSettingsListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(myIntent);
    }
}
