// Stand-in for Play services' MarkerOptions (com.google.android.gms.maps.model.MarkerOptions).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    // position
    public LatLng b;
    // alpha
    public float n_2 = 1.0f;
    // icon
    public BitmapDescriptor e;
}
