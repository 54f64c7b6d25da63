/*
 * One callback for both outcomes: RequestManager passes null on success and the failure otherwise.
 */
package com.welrolor.cellthreat.network.api;

public interface ErrorCallback {

    void onError(Exception exception);
}
