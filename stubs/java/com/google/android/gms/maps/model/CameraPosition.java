// Stand-in for Play services' CameraPosition (com.google.android.gms.maps.model.CameraPosition).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    // Stand-in for CameraPosition.Builder.
    public static final class Builder {
        // target
        public LatLng a;
        // zoom
        public float b;

        public CameraPosition build() {
            // A null target is kept here; Play services throws.
            return new CameraPosition(a, b);
        }
    }
}
