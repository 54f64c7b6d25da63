// Stand-in for Play services' fused location API: hands on to the framework's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.ao;
import com.google.android.gms.common.api.p;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads locations from the LocationManager of the client's Context: GPS when it has them, else the
 * network provider.
 */
public class FusedLocationApi {
    private final Map<g, LocationListener> listeners = new HashMap<g, LocationListener>();

    private static LocationManager manager(p client) {
        return (LocationManager) ((ao) client).getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The last known location, or null. */
    public Location a(p client) {
        LocationManager manager = manager(client);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    /** Sends updates to the listener on the main looper until removed. */
    public synchronized void a(p client, LocationRequest request, final g listener) {
        LocationManager manager = manager(client);
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationListener forward = listeners.get(listener);
        if (forward == null) {
            forward = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.a(location);
                }
            };
            listeners.put(listener, forward);
        }
        manager.requestLocationUpdates(provider, request.interval, 0, forward, Looper.getMainLooper());
    }

    /** Stops the updates to the listener. */
    public synchronized void a(p client, g listener) {
        LocationListener forward = listeners.remove(listener);
        if (forward != null) {
            manager(client).removeUpdates(forward);
        }
    }
}
