/*
 * Turns typed text into a Places autocomplete request. Results come back asynchronously to
 * PlaceResultCallback rather than through the filter's own result object.
 */
package com.branebex.pamper.adapter;

import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Places;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

final class PlaceAutocompleteFilter extends Filter {

  final PlaceAutocompleteAdapter adapter;

  PlaceAutocompleteFilter(PlaceAutocompleteAdapter placeAutocompleteAdapter) {
    this.adapter = placeAutocompleteAdapter;
  }

  @Override
  protected final Filter.FilterResults performFiltering(CharSequence searchString) {
    // performFiltering runs off the main thread, so clearing the adapter is posted to the main
    // looper.
    new Handler(Looper.getMainLooper()).post(new ClearAdapterTask(this));

    // With null text the list is still cleared, but no request is sent.
    if (searchString != null) {
      ArrayList arrayList = new ArrayList();
      Places.GeoDataApi.getAutocompletePredictions(adapter.apiClient, searchString.toString(), adapter.bounds, AutocompleteFilter.create(arrayList))
              .setResultCallback(new PlaceResultCallback(adapter), TimeUnit.SECONDS);
    }

    // Returning null means publishResults receives null results.
    return null;
  }

  @Override
  protected final void publishResults(CharSequence constraint, Filter.FilterResults results) {
    if (results != null && results.count > 0)
      adapter.notifyDataSetChanged();
    else
      adapter.notifyDataSetInvalidated();
  }
}
