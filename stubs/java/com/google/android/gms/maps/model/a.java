// Stand-in for Play services' BitmapDescriptor (shrunk name com.google.android.gms.maps.model.a): a marker's icon.
package com.google.android.gms.maps.model;

public final class a {
}
