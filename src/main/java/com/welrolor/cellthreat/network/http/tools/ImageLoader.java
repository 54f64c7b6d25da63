package com.welrolor.cellthreat.network.http.tools;

import com.welrolor.cellthreat.network.http.RequestQueue;

/**
 * Holds the queue and the image cache it is given.
 */
public class ImageLoader {

    private final RequestQueue queue;
    private final ImageCache cache;

    /**
     * Both references are stored as given, and no request is queued here.
     */
    public ImageLoader(RequestQueue queue, ImageCache cache) {
        this.queue = queue;
        this.cache = cache;
    }
}
