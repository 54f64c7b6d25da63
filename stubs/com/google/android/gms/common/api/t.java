// Stand-in for Play services' connection failure listener (obfuscated name as the app calls it).
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface t {
    void a(ConnectionResult result);
}
