/*
 * Callback that RequestQueue invokes on the main thread with the parsed response object.
 */
package com.welrolor.cellthreat.network.http;

public interface ResponseListener {

    void onResponse(Object response);
}
