// Stand-in for Play services' GoogleMap.OnCameraChangeListener (shrunk name com.google.android.gms.maps.e).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface e {
    // onCameraChange
    void a(CameraPosition position);
}
