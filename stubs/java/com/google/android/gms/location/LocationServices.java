// Stand-in for Play services' LocationServices (com.google.android.gms.location.LocationServices): the location
// API and its fused provider.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api("location");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
