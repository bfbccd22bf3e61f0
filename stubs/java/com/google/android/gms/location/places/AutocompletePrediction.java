// Stand-in for Play services' AutocompletePrediction (com.google.android.gms.location.places.AutocompletePrediction).
package com.google.android.gms.location.places;

public final class AutocompletePrediction {
    private final String description;

    AutocompletePrediction(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
