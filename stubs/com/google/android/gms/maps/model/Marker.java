// Stand-in for the maps' marker (obfuscated names as the app calls them).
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
    public void a(String title) {
        this.title = title;
    }

    /** Sets the snippet. */
    public void b(String snippet) {
        this.snippet = snippet;
    }

    /** The position. */
    public LatLng a() {
        return position;
    }

    /** The title. */
    public String b() {
        return title;
    }

    /** The snippet. */
    public String c() {
        return snippet;
    }
}
