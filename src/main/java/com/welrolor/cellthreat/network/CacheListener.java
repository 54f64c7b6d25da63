/*
 * Supplies the ImageLoader that RequestManager builds with its cache, backed by a small in-memory
 * LruCache.
 */
package com.welrolor.cellthreat.network;

import android.support.v4.util.LruCache;

import com.welrolor.cellthreat.network.http.tools.ImageCache;

class CacheListener implements ImageCache {

    private final LruCache cache;
    final RequestManager manager;

    CacheListener(RequestManager manager) {
        this.manager = manager;
        // LruCache's default sizeOf counts each entry as 1, so this holds at most 20 entries.
        this.cache = new LruCache(20);
    }

}
