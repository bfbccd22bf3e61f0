// Stand-in for Play services' CameraUpdateFactory (shrunk name com.google.android.gms.maps.b_2).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class b_2 {

    // newCameraPosition
    public static a a(CameraPosition position) {
        return new a(position);
    }
}
