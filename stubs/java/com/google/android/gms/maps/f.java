// Stand-in for Play services' IGoogleMapDelegate (shrunk name com.google.android.gms.maps.f): the map's remote side,
// which holds its camera listener.
package com.google.android.gms.maps;

import android.os.RemoteException;

public final class f {
    d listener;

    // setOnCameraChangeListener
    public void a(d listener) throws RemoteException {
        this.listener = listener;
    }
}
