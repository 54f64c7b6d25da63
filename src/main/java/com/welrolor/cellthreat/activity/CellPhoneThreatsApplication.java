/*
 * Sets up Google Analytics and the Facebook SDK once, when the application process starts and
 * before any activity is created. The analytics instance and its tracker are kept in public static
 * fields, so the whole process shares one tracker. The tracker is set to report uncaught
 * exceptions, collect the advertising id and track activities on its own.
 */
package com.welrolor.cellthreat.activity;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class CellPhoneThreatsApplication extends Application {
    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    @Override
    public void onCreate() {
        CellPhoneThreatsApplication.analytics = GoogleAnalytics.getInstance(this);
        // The period is in seconds, so stored hits are sent in batches every 1800 s, which is 30
        // minutes.
        CellPhoneThreatsApplication.analytics.setLocalDispatchPeriod(1800);
        CellPhoneThreatsApplication.tracker = CellPhoneThreatsApplication.analytics.newTracker("UA-XXXXXXXX-X");
        CellPhoneThreatsApplication.tracker.enableExceptionReporting(true);
        CellPhoneThreatsApplication.tracker.enableAdvertisingIdCollection(true);
        CellPhoneThreatsApplication.tracker.enableAutoActivityTracking(true);
        // The Facebook SDK is started here so it is ready before MainActivity calls
        // AppEventsLogger in onResume.
        FacebookSdk.sdkInitialize(getApplicationContext());
    }
}
