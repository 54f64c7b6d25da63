package com.welrolor.cellthreat.monitor;

import android.content.Context;
import android.util.Patterns;

/**
 * Keeps the application context for code that has none at hand, such as Preferences.
 */
public class AppContext {
    private static Context context;

    public static void init(Context appContext) {
        // getContext returns null until init has run.
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isValidEmail(String email) {
        // The email must be non-null, because matcher throws on null input.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
