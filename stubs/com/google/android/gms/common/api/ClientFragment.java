// Stand-in for Play services' client-keeping fragment: hands on to the support Fragment.
package com.google.android.gms.common.api;

import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps clients and their failure listeners by id for an activity.
 */
public class ClientFragment extends android.support.v4.app.Fragment implements DialogInterface.OnCancelListener {
    private final Map<Integer, GoogleApiClient> clients = new HashMap<Integer, GoogleApiClient>();
    private final Map<Integer, OnConnectionFailedListener> listeners = new HashMap<Integer, OnConnectionFailedListener>();

    public ClientFragment() {
    }

    /** The ClientFragment already among the activity's fragments, else a new one. */
    public static ClientFragment forActivity(android.support.v4.app.FragmentActivity activity) {
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClientFragment) {
                return (ClientFragment) fragment;
            }
        }
        return new ClientFragment();
    }

    public GoogleApiClient getClient(int id) {
        return clients.get(id);
    }

    public void register(int id, GoogleApiClient client, OnConnectionFailedListener listener) {
        clients.put(id, client);
        listeners.put(id, listener);
    }

    /** Gives up on resolving a failure and connects the clients again. */
    public void retryConnections() {
        for (GoogleApiClient client : clients.values()) {
            client.connect();
        }
    }

    /** Hands a failure that cannot be resolved to the listener of that id. */
    static void reportFailure(ClientFragment owner, int id, ConnectionResult result) {
        OnConnectionFailedListener listener = owner.listeners.get(id);
        if (listener != null) {
            listener.onConnectionFailed(result);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        retryConnections();
    }
}
