// Stand-in for Play services' auto-managed client registry.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the clients registered under an id with their failure listeners.
 */
public class AutoManageHelper {
    private final Map<Integer, GoogleApiClientImpl> clients = new HashMap<Integer, GoogleApiClientImpl>();
    private final Map<Integer, OnConnectionFailedListener> listeners = new HashMap<Integer, OnConnectionFailedListener>();

    public static AutoManageHelper forActivity(android.support.v4.app.FragmentActivity activity) {
        return new AutoManageHelper();
    }

    public void register(int id, GoogleApiClientImpl client, OnConnectionFailedListener listener) {
        clients.put(id, client);
        listeners.put(id, listener);
    }
}
