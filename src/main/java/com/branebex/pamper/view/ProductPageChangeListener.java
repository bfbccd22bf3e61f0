/*
 * Keeps ProductListingActivity's colour swatches in step with its image pager, and hides the
 * lookbook hint on every page change.
 */
package com.branebex.pamper.view;

import android.view.View;

import com.branebex.pamper.UI.PageSelectedListener;

// Image view page change listener
final class ProductPageChangeListener implements
		PageSelectedListener {
	final ProductListingActivity	activity;
	
	ProductPageChangeListener(ProductListingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageSelected(int position) {
		this.activity.browseLookbookLayout.setVisibility(View.INVISIBLE);
		ProductListingActivity.clearColorState();
		// The previous swatch is reset before the new one is marked, while selectedIndex still
		// holds the old page; it is updated last. For example, going from page 1 to page 3 sets
		// swatch 1 to "base", swatch 3 to "selected", and then selectedIndex to the pager's
		// current item.
		this.activity.setSwatchState(this.activity.selectedIndex, "base");
		this.activity.setSwatchState(position, "selected");
		this.activity.selectedIndex = this.activity.viewPager
				.getCurrentItem();
	}
}
