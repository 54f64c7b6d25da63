/*
 * Supplies map marker info windows by keeping the default frame and building only its contents:
 * one popup layout is inflated once, reused for every marker, and refilled with that marker's
 * title and snippet each time.
 */
package com.welrolor.cellthreat.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.welrolor.cellthreat.R;

public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private View cachedView = null;
    private LayoutInflater inflater = null;

    public MarkerInfoWindowAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // Null tells the map to draw its default window frame and then ask getInfoContents for the
        // inside.
        return null;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getInfoContents(Marker marker) {
        // Inflated only on first use; later calls reuse the same view and overwrite its two text
        // fields.
        if (cachedView == null) {
            // A null parent is passed because the map, not a view group, hosts the result; the
            // lint warning for this is suppressed above.
            cachedView = inflater.inflate(R.layout.popup, null);
        }
        ((TextView) cachedView.findViewById(R.id.title)).setText(marker.getTitle());
        ((TextView) cachedView.findViewById(R.id.snippet)).setText(marker.getSnippet());
        return cachedView;
    }
}
