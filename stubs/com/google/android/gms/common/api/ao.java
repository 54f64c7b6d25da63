// Stand-in for Play services' API client (obfuscated name as the app calls it): connects at once, keeping its Context.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A client with no service behind it: b() connects and tells the callbacks on the main looper.
 */
public class ao implements p {
    private final Context context;
    private final Looper looper;
    private final Set<r> callbacks = new LinkedHashSet<r>();
    private volatile boolean connected;

    public ao(Context context, Looper looper, com.google.android.gms.common.internal.k settings, k builder,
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
    public ac a(ac call) {
        return call;
    }

    @Override
    public i a(j key) {
        return null;
    }

    @Override
    public Looper a() {
        return looper;
    }

    @Override
    public synchronized void a(r callbacks) {
        this.callbacks.add(callbacks);
    }

    /** The stand-in never fails to connect, so failure listeners are never told anything. */
    @Override
    public void a(t listener) {
    }

    @Override
    public void a(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(prefix + "connected=" + connected);
    }

    /**
     * Connects, then tells each callback on the main looper after this call has returned.
     */
    @Override
    public void b() {
        connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                r[] all;
                synchronized (ao.this) {
                    all = callbacks.toArray(new r[0]);
                }
                for (r callback : all) {
                    if (connected) {
                        callback.a((Bundle) null);
                    }
                }
            }
        });
    }

    @Override
    public synchronized void b(r callbacks) {
        this.callbacks.remove(callbacks);
    }

    @Override
    public void b(t listener) {
    }

    @Override
    public void c() {
        connected = false;
    }

    @Override
    public boolean d() {
        return connected;
    }

    @Override
    public boolean e() {
        return false;
    }
}
