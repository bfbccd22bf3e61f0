// Stand-in for Play services' RuntimeRemoteException (shrunk name com.google.android.gms.maps.model.e).
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class e extends RuntimeException {

    public e(RemoteException cause) {
        super(cause);
    }
}
