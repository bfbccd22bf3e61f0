// Stand-in for Play services' UiSettings (shrunk name com.google.android.gms.maps.n). The placeholder map has no
// gestures or controls, so turning them off does nothing.
package com.google.android.gms.maps;

public final class n {

    // setAllGesturesEnabled(false)
    public void a() {
    }

    // setMapToolbarEnabled(false)
    public void b() {
    }
}
