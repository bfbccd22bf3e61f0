// Stand-in for Play services' Marker (shrunk name com.google.android.gms.maps.model.d).
package com.google.android.gms.maps.model;

public final class d {
    public final f a;

    public d(MarkerOptions options) {
        this.a = new f(options.b, options.n_2);
    }
}
