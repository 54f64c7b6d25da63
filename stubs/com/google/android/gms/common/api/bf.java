// Stand-in for Play services' client-keeping fragment (obfuscated name as the app calls it): hands on to the support Fragment.
package com.google.android.gms.common.api;

import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps clients and their failure listeners by id for an activity.
 */
public class bf extends android.support.v4.app.Fragment implements DialogInterface.OnCancelListener {
    private final Map<Integer, p> clients = new HashMap<Integer, p>();
    private final Map<Integer, t> listeners = new HashMap<Integer, t>();

    public bf() {
    }

    /** The bf already among the activity's fragments, else a new one. */
    public static bf a(android.support.v4.app.FragmentActivity activity) {
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof bf) {
                return (bf) fragment;
            }
        }
        return new bf();
    }

    public p b(int id) {
        return clients.get(id);
    }

    public void a(int id, p client, t listener) {
        clients.put(id, client);
        listeners.put(id, listener);
    }

    /** Gives up on resolving a failure and connects the clients again. */
    public void a() {
        for (p client : clients.values()) {
            client.b();
        }
    }

    /** Hands a failure that cannot be resolved to the listener of that id. */
    static void access$100(bf owner, int id, ConnectionResult result) {
        t listener = owner.listeners.get(id);
        if (listener != null) {
            listener.a(result);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        a();
    }
}
