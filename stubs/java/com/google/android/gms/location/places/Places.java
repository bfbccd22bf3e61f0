// Stand-in for Play services' Places (com.google.android.gms.location.places.Places): its APIs and the place-data
// API.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {
    public static final Api GEO_DATA_API = new Api("places.geo_data");
    public static final Api PLACE_DETECTION_API = new Api("places.place_detection");
    public static final GeoDataApi GeoDataApi = new GeoDataApi();
}
