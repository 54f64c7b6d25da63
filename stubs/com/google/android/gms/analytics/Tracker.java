// Stand-in for the analytics tracker (obfuscated switches a, b, c as the app calls them): records nothing.
package com.google.android.gms.analytics;

public final class Tracker {
    Tracker() {
    }

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }
}
