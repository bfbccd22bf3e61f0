package com.branebex.pamper.adapter;

import com.branebex.pamper.model.Label;
import com.google.android.gms.common.api.t;
import com.google.android.gms.common.api.u;

final class PlaceResultCallback implements u {

  final PlaceAutocompleteAdapter adapter;

  PlaceResultCallback(PlaceAutocompleteAdapter placeAutocompleteAdapter) {
    this.adapter = placeAutocompleteAdapter;
  }

  @Override
  public final void a(t callback) {
    com.google.android.gms.location.places.b_2 characters;
    characters = (com.google.android.gms.location.places.b_2) callback;
    // A null result adds nothing and releases nothing.
    if (characters  != null) {
      if (characters.b().a()) {
        for (com.google.android.gms.location.places.a_2 res : (Iterable<com.google.android.gms.location.places.a_2>) characters) {
          adapter.add(new Label(res.a()));
        }
      }
      // The result buffer is released whether or not the status succeeded.
      characters.a();
    }
  }
}
