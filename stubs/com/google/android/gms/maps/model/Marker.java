// Stand-in for the maps' marker.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private String title;
    private String snippet;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    /** Sets the title. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** Sets the snippet. */
    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /** The position. */
    public LatLng getPosition() {
        return position;
    }

    /** The title. */
    public String getTitle() {
        return title;
    }

    /** The snippet. */
    public String getSnippet() {
        return snippet;
    }
}
