package com.welrolor.cellthreat.model;

/**
 * One message for the threat screen: the contact name or number, the formatted time and the body.
 */
public class SmsEntry {
    /**
     * All three are text that is already formatted; null is stored as given.
     */
    public String name, time, body;

    public SmsEntry(String name, String time, String body) {
        this.name = name;
        this.time = time;
        this.body = body;
    }
}
