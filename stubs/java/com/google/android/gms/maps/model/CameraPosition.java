// Stand-in for Play services' CameraPosition (com.google.android.gms.maps.model.CameraPosition).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    // target
    public final LatLng b;
    // zoom
    public final float c;

    CameraPosition(LatLng target, float zoom) {
        this.b = target;
        this.c = zoom;
    }
}
