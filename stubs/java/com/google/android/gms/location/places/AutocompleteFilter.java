// Stand-in for Play services' AutocompleteFilter (com.google.android.gms.location.places.AutocompleteFilter): the
// place types suggestions are limited to; the geocoder stand-in has no types, so it is not applied.
package com.google.android.gms.location.places;

import java.util.List;

public final class AutocompleteFilter {

    public static AutocompleteFilter create(List placeTypes) {
        return new AutocompleteFilter();
    }
}
