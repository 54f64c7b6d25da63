/*
 * Start-up screen that gates entry on connectivity: on each resume it checks for a usable network
 * and then for an enabled location provider, showing a non-cancelable dialog with settings and
 * exit buttons for the first one missing. When both are present it waits three seconds and moves
 * on to sign-up or the main screen. isReady, set in onCreate and cleared on back, lets the delayed
 * step skip navigation once the user has left.
 */
package com.welrolor.cellthreat.activity;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.monitor.AppContext;

/**
 * SplashActivity is used as splash activity when application is started.
 */

public class SplashActivity extends Activity {

    /**
     * Read by SplashNavigationRunnable when the delay ends; true from onCreate until back is
     * pressed.
     */
    boolean isReady = false;
    /**
     * Created on the main thread during construction, so the runnables posted to it run on that
     * thread.
     */
    private final Handler handler = new Handler();

    private void checkLocationAndNetwork() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        boolean gps_enabled = false;
        boolean network_enabled = false;

        // Each provider is queried separately and a failure counts as disabled, so one throwing
        // does not hide the other's state.
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        // Network is checked before location, so with both off only the network prompt shows;
        // after the user returns from settings, onResume runs this check again.
        if (!isNetworkAvailable()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(SplashActivity.this);
            // Not cancelable, so back or an outside tap cannot dismiss it; the user must choose
            // settings or exit.
            dialog.setCancelable(false);
            dialog.setMessage(getResources().getString(R.string.network_not_enabled));
            dialog.setPositiveButton(getResources().getString(R.string.open_settings), new SplashSettingsClickListener(this));
            dialog.setNegativeButton(getString(R.string.exit), new SplashNetworkExitListener(this));
            dialog.show();
        } else if (!gps_enabled && !network_enabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(SplashActivity.this);
            dialog.setCancelable(false);
            dialog.setMessage(getResources().getString(R.string.gps_network_not_enabled));
            dialog.setPositiveButton(getResources().getString(R.string.open_location_settings), new OpenLocationSettingsListener(this));
            dialog.setNegativeButton(getString(R.string.exit), new SplashLocationExitListener(this));
            dialog.show();
        } else {
            scheduleNavigation();
        }
    }

    private void scheduleNavigation() {
        // Waits 3000 ms, replacing a wait that an earlier resume left; SplashNavigationRunnable
        // checks isReady before it acts.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new SplashNavigationRunnable(this), 3000);
    }

    /**
     * Checking internet availability
     **/
    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            //Checked first for connection before checking the network
            NetworkInfo wifiInfo = conMgr.getNetworkInfo(1);
            NetworkInfo netInfo = conMgr.getNetworkInfo(0);
            if ((netInfo == null || !netInfo.isConnectedOrConnecting()) && (wifiInfo == null || !wifiInfo.isConnectedOrConnecting())) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared after super has finished the activity, so a navigation runnable still waiting on
        // the handler does nothing.
        isReady = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window created there.
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        isReady = true;
        // Passes the application context rather than the activity, whose lifetime ends when the
        // splash finishes.
        AppContext.init(getApplicationContext());
    }

    @Override
    protected void onResume() {
        // Any exception from the checks is printed and swallowed, which can leave the splash on
        // screen with no navigation scheduled.
        try {
            checkLocationAndNetwork();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onResume();
    }
}
