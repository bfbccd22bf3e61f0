// Stand-in for Play services' CameraUpdate (shrunk name com.google.android.gms.maps.a): where to move the camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class a {
    final CameraPosition position;

    a(CameraPosition position) {
        this.position = position;
    }
}
