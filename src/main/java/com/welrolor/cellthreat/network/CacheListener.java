package com.welrolor.cellthreat.network;

import com.welrolor.cellthreat.network.http.tools.ImageCache;

class CacheListener implements ImageCache {

    private final android.support.v4.f.f cache;
    final RequestManager manager;

    CacheListener(RequestManager manager) {
        this.manager = manager;
        this.cache = new android.support.v4.f.f(20);
    }

}
