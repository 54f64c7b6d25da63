// Stand-in for the Facebook SDK's app event logger (obfuscated activate a, deactivate b as the app calls them): logs nothing.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
