// Stand-in for Play services' connection callbacks (obfuscated name as the app calls it).
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface r {
    /** Called once the client is connected. */
    void a(Bundle connectionHint);

    /** Called when the connection is suspended. */
    void a(int cause);
}
