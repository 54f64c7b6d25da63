/*
 * Forwards a request failure for a JSON-array request to the RequestManager, which passes it to
 * the caller's ErrorCallback.
 */
package com.welrolor.cellthreat.network;

import com.welrolor.cellthreat.network.api.ErrorCallback;
import com.welrolor.cellthreat.network.http.ErrorListener;
import com.welrolor.cellthreat.network.http.RequestError;

class ArrayErrorRelay implements ErrorListener {

    final ErrorCallback callback;
    final RequestManager manager;

    ArrayErrorRelay(RequestManager manager, ErrorCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        // The RequestError goes through unchanged as the Exception, so a null callback means the
        // failure is silently dropped.
        manager.deliverError(error, callback);
    }

}
