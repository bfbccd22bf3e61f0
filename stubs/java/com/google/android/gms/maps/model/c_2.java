// Stand-in for Play services' CameraPosition.Builder (shrunk name com.google.android.gms.maps.model.c_2).
package com.google.android.gms.maps.model;

public final class c_2 {
    // target
    public LatLng a;
    // zoom
    public float b;

    // build
    public CameraPosition a() {
        return new CameraPosition(a, b);
    }
}
