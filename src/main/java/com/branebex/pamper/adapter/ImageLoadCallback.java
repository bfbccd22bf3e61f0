package com.branebex.pamper.adapter;

import android.view.View;
import android.widget.TextView;

import com.romainpiel.shimmer.ShimmerTextView;

/**
 * Both callbacks reveal the product label and stop the shimmer; only b also hides the loading
 * text.
 */
class ImageLoadCallback implements com.d.a.m {

  private final CategorySublistAdapter adapter;
  private final TextView label;
  private final com.romainpiel.shimmer.c_2 shimmer;
  private final ShimmerTextView loadingView;

  ImageLoadCallback(CategorySublistAdapter pCategorySublistAdapter, TextView pLabel,
                           com.romainpiel.shimmer.c_2 pShimmer, ShimmerTextView pLoadingView) {
    this.adapter = pCategorySublistAdapter;
    this.label = pLabel;
    this.shimmer = pShimmer;
    this.loadingView = pLoadingView;
  }

  @Override
  public final void a() {
    this.label.setVisibility(View.VISIBLE);
    this.shimmer.a();
  }

  // Also hides the loading label.
  @Override
  public final void b() {
    this.label.setVisibility(View.VISIBLE);
    this.shimmer.a();
    this.loadingView.setVisibility(View.GONE);
  }
}
