// Stand-in for the maps' info window adapter (obfuscated name as the app calls it).
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public interface f {
    /** The whole window for the marker, or null for the default frame. */
    View a(Marker marker);

    /** The contents of the window for the marker. */
    View b(Marker marker);
}
