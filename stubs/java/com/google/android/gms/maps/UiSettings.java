// Stand-in for Play services' UiSettings (com.google.android.gms.maps.UiSettings). The placeholder map has no
// gestures or controls, so turning them off does nothing.
package com.google.android.gms.maps;

public final class UiSettings {

    // setAllGesturesEnabled(false)
    public void a() {
    }

    // setMapToolbarEnabled(false)
    public void b() {
    }
}
