// Stand-in for Play services' LocationListener (shrunk name com.google.android.gms.location.g).
package com.google.android.gms.location;

import android.location.Location;

public interface g {
    // onLocationChanged
    void a(Location location);
}
