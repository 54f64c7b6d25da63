// Stand-in for the analytics service: records nothing.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Trackers ignore their ID; the dispatch period does nothing.
 */
public final class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setLocalDispatchPeriod(int seconds) {
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
