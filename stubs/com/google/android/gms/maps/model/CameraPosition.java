// Stand-in for the maps' camera position.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    /** The zoom level. */
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
