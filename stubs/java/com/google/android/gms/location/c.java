// Stand-in for Play services' FusedLocationProviderApi (shrunk name com.google.android.gms.location.c): answers
// from the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.i;

import java.util.HashMap;

public final class c {
    private final HashMap<g, LocationListener> listeners = new HashMap<g, LocationListener>();

    private static LocationManager manager(i client) {
        return (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
    }

    // getLastLocation: the newest fix of any enabled provider
    public Location a(i client) {
        Location best = null;
        LocationManager manager = manager(client);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    // requestLocationUpdates
    public void a(i client, LocationRequest request, final g listener) {
        LocationListener platformListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.a(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        a(client, listener);
        listeners.put(listener, platformListener);
        String provider = request.b == 100 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        manager(client).requestLocationUpdates(provider, 0, 0, platformListener, Looper.getMainLooper());
    }

    // removeLocationUpdates
    public void a(i client, g listener) {
        LocationListener platformListener = listeners.remove(listener);
        if (platformListener != null) {
            manager(client).removeUpdates(platformListener);
        }
    }
}
