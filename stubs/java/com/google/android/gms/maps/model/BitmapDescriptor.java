// Stand-in for Play services' BitmapDescriptor (com.google.android.gms.maps.model.BitmapDescriptor): a marker's
// icon.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
