// Stand-in for the analytics tracker: records nothing.
package com.google.android.gms.analytics;

public final class Tracker {
    Tracker() {
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }
}
