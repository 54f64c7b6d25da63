// Stand-in for Play services' location services entry (obfuscated name as the app calls it).
package com.google.android.gms.location;

import com.google.android.gms.common.api.c;

public final class i {
    /** The API to add to a client. */
    public static final c a = new c();
    /** The fused location API. */
    public static final FusedLocationApi b = new FusedLocationApi();

    private i() {
    }
}
