// Stand-in for Play services' AutocompletePrediction (shrunk name com.google.android.gms.location.places.a_2).
package com.google.android.gms.location.places;

public final class a_2 {
    private final String description;

    a_2(String description) {
        this.description = description;
    }

    // getDescription
    public String a() {
        return description;
    }
}
