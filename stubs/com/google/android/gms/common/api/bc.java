// Stand-in for Play services' auto-managed client registry (obfuscated name as the app calls it).
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the clients registered under an id with their failure listeners.
 */
public class bc {
    private final Map<Integer, ao> clients = new HashMap<Integer, ao>();
    private final Map<Integer, t> listeners = new HashMap<Integer, t>();

    public static bc a(android.support.v4.app.FragmentActivity activity) {
        return new bc();
    }

    public void a(int id, ao client, t listener) {
        clients.put(id, client);
        listeners.put(id, listener);
    }
}
