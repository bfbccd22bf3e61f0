/*
 * Empties the place suggestion adapter and is posted to the main looper, so the clear runs on that
 * thread.
 */
package com.branebex.pamper.adapter;

final class ClearAdapterTask implements Runnable {

  final PlaceAutocompleteFilter filter;

  ClearAdapterTask(PlaceAutocompleteFilter placeAutocompleteFilter) {
    this.filter = placeAutocompleteFilter;
  }

  @Override
  public final void run() {
    filter.adapter.clear();
  }
}
