// Stand-in for Play services' LocationRequest (com.google.android.gms.location.LocationRequest).
package com.google.android.gms.location;

public final class LocationRequest {
    // priority: 100 is high accuracy (GPS), anything else the network provider
    public int b;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    // setInterval: the platform provider is asked for every fix
    public LocationRequest b() {
        return this;
    }

    // setFastestInterval: likewise
    public LocationRequest c() {
        return this;
    }
}
