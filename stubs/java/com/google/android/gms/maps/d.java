// Stand-in for Play services' wrapper of a camera listener for the map's remote side (shrunk name
// com.google.android.gms.maps.d).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class d {
    private final GoogleMap.OnCameraChangeListener listener;

    public d(GoogleMap map, GoogleMap.OnCameraChangeListener listener) {
        this.listener = listener;
    }

    void a(CameraPosition position) {
        listener.onCameraChange(position);
    }
}
