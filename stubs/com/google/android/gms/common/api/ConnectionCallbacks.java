// Stand-in for Play services' connection callbacks.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface ConnectionCallbacks {
    /** Called once the client is connected. */
    void onConnected(Bundle connectionHint);

    /** Called when the connection is suspended. */
    void onConnectionSuspended(int cause);
}
