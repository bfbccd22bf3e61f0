// Stand-in for Play services' GeoDataApi (com.google.android.gms.location.places.GeoDataApi): address suggestions
// come from the platform Geocoder.
package com.google.android.gms.location.places;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GeoDataApi {

    // The first five geocoder matches, each as its address lines joined by ", ".
    // Runs the lookup on the calling thread (the filter's worker thread).
    public PendingResult getAutocompletePredictions(GoogleApiClient client, String query, LatLngBounds bounds,
            AutocompleteFilter filter) {
        // bounds is ignored; Places biases suggestions toward it.
        ArrayList<AutocompletePrediction> predictions = new ArrayList<AutocompletePrediction>();
        boolean success = true;
        try {
            List<Address> addresses = new Geocoder(client.context).getFromLocationName(query, 5);
            for (int n = 0; addresses != null && n < addresses.size(); n++) {
                Address address = addresses.get(n);
                StringBuilder text = new StringBuilder();
                for (int line = 0; line <= address.getMaxAddressLineIndex(); line++) {
                    text.append(line > 0 ? ", " : "").append(address.getAddressLine(line));
                }
                predictions.add(new AutocompletePrediction(text.toString()));
            }
        } catch (IOException e) {
            success = false;
        }
        return new PendingResult(new AutocompletePredictionBuffer(predictions, success));
    }
}
