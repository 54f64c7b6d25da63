// Stand-in for Play services' location request: a plain holder.
package com.google.android.gms.location;

public class LocationRequest {
    /**
     * Fields start at zero, not at the library's defaults.
     */
    long interval;
    long fastestInterval;
    int priority;

    public LocationRequest() {
    }

    /** Sets the interval between updates, in ms. */
    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** Sets the shortest interval between updates, in ms. */
    public LocationRequest setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    /** Sets the priority. */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
