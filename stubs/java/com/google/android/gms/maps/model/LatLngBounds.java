// Stand-in for Play services' LatLngBounds (com.google.android.gms.maps.model.LatLngBounds).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    // southwest
    public final LatLng b;
    // northeast
    public final LatLng c;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.b = southwest;
        this.c = northeast;
    }
}
