package com.welrolor.cellthreat.model;

/**
 * One call for the threat screen: the contact name or number, the formatted time and duration.
 */
public class CallLogEntry {
    /**
     * All three are text that is already formatted; null is stored as given.
     */
    public String name, time, duration;

    public CallLogEntry(String name, String time, String duration) {
        this.name = name;
        this.time = time;
        this.duration = duration;
    }
}
