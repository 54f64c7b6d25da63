// Stand-in for the maps' bounds: the builder collects the points to bound.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class LatLngBounds {
    private LatLngBounds() {
    }

    /**
     * No build() here, unlike the real builder.
     */
    public static final class Builder {
        private final List<LatLng> points = new ArrayList<LatLng>();

        public Builder include(LatLng point) {
            points.add(point);
            return this;
        }
    }
}
