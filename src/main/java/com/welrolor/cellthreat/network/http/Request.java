package com.welrolor.cellthreat.network.http;

/**
 * A request for one URL; the subclass sends its body and parses the answer.
 */
public abstract class Request {

    private final String url;
    private final ResponseListener listener;
    private final ErrorListener errorListener;
    /**
     * Both flags start false: shouldCache stores successful responses and cacheEnabled reads them
     * back on failure.
     */
    private boolean shouldCache;
    private boolean cacheEnabled;
    private Object tag;

    /**
     * Both listeners must be non-null, because delivery calls them without a check.
     */
    protected Request(String url, ResponseListener listener, ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    /** The body to POST, or null for a GET. */
    public byte[] getBody() {
        return null;
    }

    /** Turns a response body into what the listener gets. */
    protected abstract Object parseResponse(byte[] data) throws Exception;

    /** Keeps a successful response in the cache under the URL. */
    public Request setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    /** Lets the queue answer from the cache when the network fails. */
    public Request setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    boolean shouldCache() {
        return shouldCache;
    }

    boolean isCacheEnabled() {
        return cacheEnabled;
    }

    void deliverResponse(Object response) {
        listener.onResponse(response);
    }

    void deliverError(RequestError error) {
        errorListener.onErrorResponse(error);
    }
}
