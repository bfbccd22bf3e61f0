/*
 * Backs an address autocomplete field with Label suggestions, and each row shows a label's value.
 * getFilter returns a new PlaceAutocompleteFilter, which queries Google Places for the typed text
 * within the given bounds and adds the results to this adapter.
 */
package com.branebex.pamper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.branebex.pamper.R;
import com.branebex.pamper.model.Label;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLngBounds;

public final class PlaceAutocompleteAdapter extends ArrayAdapter<Label> implements Filterable {

  private Context context;
  /**
   * Package-private so the filter can read the bounds and client for the prediction query.
   */
  LatLngBounds bounds;
  GoogleApiClient apiClient;

  public PlaceAutocompleteAdapter(Context context, LatLngBounds bounds, GoogleApiClient apiClient) {
    // Starts empty, and items arrive only through PlaceResultCallback.
    super(context, 0);
    this.context = context;
    this.bounds = bounds;
    this.apiClient = apiClient;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    Label item = getItem(position);

    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_address_text, parent, false);
    }
    TextView addressView = (TextView) convertView.findViewById(R.id.tvMenuItemAddress);
    addressView.setText(item.value);

    return convertView;
  }

  @Override
  public final Filter getFilter() {
    return new PlaceAutocompleteFilter(this);
  }
}
