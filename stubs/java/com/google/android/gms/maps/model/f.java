// Stand-in for Play services' IMarkerDelegate (shrunk name com.google.android.gms.maps.model.f): a marker's remote
// side, which keeps its position and alpha.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class f {
    LatLng position;
    float alpha;

    f(LatLng position, float alpha) {
        this.position = position;
        this.alpha = alpha;
    }

    // setPosition
    public void a(LatLng position) throws RemoteException {
        this.position = position;
    }

    // setAlpha
    public void b(float alpha) throws RemoteException {
        this.alpha = alpha;
    }
}
