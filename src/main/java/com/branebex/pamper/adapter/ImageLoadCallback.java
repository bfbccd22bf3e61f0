package com.branebex.pamper.adapter;

import android.view.View;
import android.widget.TextView;

import com.romainpiel.shimmer.ShimmerTextView;
import com.squareup.picasso.Callback;

/**
 * Both callbacks reveal the product label and stop the shimmer; only onError also hides the loading
 * text.
 */
class ImageLoadCallback implements Callback {

  private final CategorySublistAdapter adapter;
  private final TextView label;
  private final com.romainpiel.shimmer.Shimmer shimmer;
  private final ShimmerTextView loadingView;

  ImageLoadCallback(CategorySublistAdapter pCategorySublistAdapter, TextView pLabel,
                           com.romainpiel.shimmer.Shimmer pShimmer, ShimmerTextView pLoadingView) {
    this.adapter = pCategorySublistAdapter;
    this.label = pLabel;
    this.shimmer = pShimmer;
    this.loadingView = pLoadingView;
  }

  @Override
  public final void onSuccess() {
    this.label.setVisibility(View.VISIBLE);
    this.shimmer.cancel();
  }

  // Also hides the loading label.
  @Override
  public final void onError() {
    this.label.setVisibility(View.VISIBLE);
    this.shimmer.cancel();
    this.loadingView.setVisibility(View.GONE);
  }
}
