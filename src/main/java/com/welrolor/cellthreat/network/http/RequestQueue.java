/*
 * Holds pending requests in a blocking queue that one worker thread drains in arrival order. Each
 * request goes to BasicNetwork, and its body may be written to or read from the Cache under its
 * URL. The body is parsed on the worker, and the listener is then called through a Handler on the
 * main looper. start() must be called before any added request is processed.
 */
package com.welrolor.cellthreat.network.http;

import android.os.Handler;
import android.os.Looper;

import com.welrolor.cellthreat.network.http.tools.BasicNetwork;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs requests one at a time on a background thread and delivers each result on the main thread.
 */
public class RequestQueue {

    private final Cache cache;
    private final BasicNetwork network;
    private final LinkedBlockingQueue<Request> queue = new LinkedBlockingQueue<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Thread worker;

    public RequestQueue(Cache cache, BasicNetwork network) {
        this.cache = cache;
        this.network = network;
    }

    /**
     * Synchronized with the null check, so repeated calls start only one worker.
     */
    public synchronized void start() {
        if (worker == null) {
            worker = new Thread(this::run, "RequestQueue");
            // A daemon thread does not keep the process's JVM running on its own.
            worker.setDaemon(true);
            worker.start();
        }
    }

    /**
     * Callable from any thread; requests added before start() wait in the queue.
     */
    public void add(Request request) {
        queue.add(request);
    }

    private void run() {
        while (true) {
            try {
                perform(queue.take());
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void perform(Request request) {
        byte[] body;
        try {
            // Reached only with a 2xx body, because performRequest throws for every other outcome.
            body = network.performRequest(request);
            if (request.shouldCache()) {
                cache.put(request.getUrl(), body);
            }
        } catch (RequestError error) {
            // With the cache enabled, a failed request is answered from its cached response.
            body = request.isCacheEnabled() ? cache.get(request.getUrl()) : null;
            if (body == null) {
                handler.post(() -> request.deliverError(error));
                return;
            }
        }
        // A cached body is parsed here too, and a parse failure becomes a RequestError prefixed
        // "Bad response: ".
        try {
            Object response = request.parseResponse(body);
            handler.post(() -> request.deliverResponse(response));
        } catch (Exception e) {
            RequestError error = new RequestError("Bad response: " + e.getMessage(), e);
            handler.post(() -> request.deliverError(error));
        }
    }
}
