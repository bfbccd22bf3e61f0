// Stand-in for Play services' BitmapDescriptorFactory (shrunk name com.google.android.gms.maps.model.b_2).
package com.google.android.gms.maps.model;

public final class b_2 {

    // defaultMarker
    public static a a() {
        return new a();
    }
}
