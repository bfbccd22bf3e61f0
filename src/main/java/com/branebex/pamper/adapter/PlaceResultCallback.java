/*
 * Receives the Places prediction buffer and, only when its status reports success, appends each
 * prediction's description to the adapter as a Label.
 */
package com.branebex.pamper.adapter;

import com.branebex.pamper.model.Label;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;

final class PlaceResultCallback implements ResultCallback {

  final PlaceAutocompleteAdapter adapter;

  PlaceResultCallback(PlaceAutocompleteAdapter placeAutocompleteAdapter) {
    this.adapter = placeAutocompleteAdapter;
  }

  @Override
  public final void onResult(Result callback) {
    AutocompletePredictionBuffer characters;
    // The result must be an AutocompletePredictionBuffer, or this cast fails.
    characters = (AutocompletePredictionBuffer) callback;
    if (characters  != null) {
      if (characters.getStatus().isSuccess()) {
        for (AutocompletePrediction res : (Iterable<AutocompletePrediction>) characters) {
          adapter.add(new Label(res.getDescription()));
        }
      }
      // Released whether or not the status succeeded, since the buffer holds its data until
      // released.
      characters.release();
    }
  }
}
