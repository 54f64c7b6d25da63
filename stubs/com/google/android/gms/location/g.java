// Stand-in for Play services' location listener (obfuscated name as the app calls it).
package com.google.android.gms.location;

import android.location.Location;

public interface g {
    void a(Location location);
}
