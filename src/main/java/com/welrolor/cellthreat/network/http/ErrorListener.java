/*
 * Callback that RequestQueue invokes on the main thread with the RequestError of a failed request.
 */
package com.welrolor.cellthreat.network.http;

public interface ErrorListener {

    void onErrorResponse(RequestError error);
}
