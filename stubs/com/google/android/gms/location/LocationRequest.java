// Stand-in for Play services' location request (obfuscated names as the app calls them): a plain holder.
package com.google.android.gms.location;

public class LocationRequest {
    long interval;
    long fastestInterval;
    int priority;

    public LocationRequest() {
    }

    /** Sets the interval between updates, in ms. */
    public LocationRequest a(long interval) {
        this.interval = interval;
        return this;
    }

    /** Sets the shortest interval between updates, in ms. */
    public LocationRequest b(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    /** Sets the priority. */
    public LocationRequest a(int priority) {
        this.priority = priority;
        return this;
    }
}
