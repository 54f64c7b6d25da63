// Stand-in for Play services' API client: connects at once, keeping its Context.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A client with no service behind it: connect() connects and tells the callbacks on the main looper.
 */
public class GoogleApiClientImpl implements GoogleApiClient {
    private final Context context;
    private final Looper looper;
    private final Set<ConnectionCallbacks> callbacks = new LinkedHashSet<ConnectionCallbacks>();
    private volatile boolean connected;

    public GoogleApiClientImpl(Context context, Looper looper, ClientSettings settings, Api.ClientBuilder builder,
              Map apis, Set callbacks, Set listeners, int autoManageId, int clientId) {
        this.context = context;
        this.looper = looper;
        this.callbacks.addAll(callbacks);
    }

    /** The Context the client was built with. */
    public Context getContext() {
        return context;
    }

    @Override
    public ApiCall enqueue(ApiCall call) {
        return call;
    }

    @Override
    public Api.Client getClient(Api.ClientKey key) {
        return null;
    }

    @Override
    public Looper getLooper() {
        return looper;
    }

    @Override
    public synchronized void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        this.callbacks.add(callbacks);
    }

    /** The stand-in never fails to connect, so failure listeners are never told anything. */
    @Override
    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(prefix + "connected=" + connected);
    }

    /**
     * Connects, then tells each callback on the main looper after this call has returned.
     */
    @Override
    public void connect() {
        connected = true;
        // Posts to the main looper, not the client's own; the real client calls back on its
        // looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectionCallbacks[] all;
                synchronized (GoogleApiClientImpl.this) {
                    all = callbacks.toArray(new ConnectionCallbacks[0]);
                }
                for (ConnectionCallbacks callback : all) {
                    if (connected) {
                        callback.onConnected(null);
                    }
                }
            }
        });
    }

    @Override
    public synchronized void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        this.callbacks.remove(callbacks);
    }

    @Override
    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }
}
