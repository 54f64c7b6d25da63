// Stand-in for Play services' location services entry.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    /** The API to add to a client. */
    public static final Api API = new Api();
    /** The fused location API. */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
