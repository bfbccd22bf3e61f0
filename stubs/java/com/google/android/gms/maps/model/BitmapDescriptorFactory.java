// Stand-in for Play services' BitmapDescriptorFactory (com.google.android.gms.maps.model.BitmapDescriptorFactory).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor defaultMarker() {
        // Works before any map exists here, unlike Play services, which throws until the maps API
        // is initialized.
        return new BitmapDescriptor();
    }
}
