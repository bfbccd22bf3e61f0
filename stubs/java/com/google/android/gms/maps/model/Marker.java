// Stand-in for Play services' Marker (com.google.android.gms.maps.model.Marker).
package com.google.android.gms.maps.model;

public final class Marker {
    public final f a;

    public Marker(MarkerOptions options) {
        this.a = new f(options.b, options.n_2);
    }
}
