package com.welrolor.cellthreat.network.http.tools;

/**
 * A store of images for an ImageLoader.
 */
public interface ImageCache {
}
