// Stand-in for Play services' Places (shrunk name com.google.android.gms.location.places.h): its APIs and the
// place-data API.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.a;

public final class h {
    public static final a c = new a("places.geo_data");
    public static final a d = new a("places.place_detection");
    public static final c e = new c();
}
