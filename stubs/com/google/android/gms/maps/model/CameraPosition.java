// Stand-in for the maps' camera position (obfuscated zoom field b as the app reads it).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    /** The zoom level. */
    public final float b;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.b = zoom;
    }
}
