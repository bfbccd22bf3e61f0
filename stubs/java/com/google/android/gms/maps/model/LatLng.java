// Stand-in for Play services' LatLng (com.google.android.gms.maps.model.LatLng).
package com.google.android.gms.maps.model;

public final class LatLng {
    // latitude
    public final double b;
    // longitude
    public final double c;

    public LatLng(double latitude, double longitude) {
        this.b = latitude;
        this.c = longitude;
    }
}
