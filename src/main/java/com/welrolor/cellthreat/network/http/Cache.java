package com.welrolor.cellthreat.network.http;

/**
 * Keeps response bodies under their request URL.
 */
public interface Cache {

    /** Returns the body kept under the key, or null when there is none. */
    byte[] get(String key);

    /**
     * An implementation may refuse data, and get then returns null.
     */
    void put(String key, byte[] data);
}
