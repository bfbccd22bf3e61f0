package com.branebex.pamper.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Page fling regulator: a fling up hides the page, a fling down brings it back to peek
final class ProductListingFlingListener extends GestureDetector.SimpleOnGestureListener {
	final ProductListingActivity	activity;
	
	ProductListingFlingListener(ProductListingActivity activity, byte unused) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
		// A negative velocityY is an upward fling in screen coordinates.
		if (velocityY < 0) {
			this.activity.initialPageHeight = this.activity.pageHeight;
			this.activity.colorsLayout.setVisibility(View.INVISIBLE);
			this.activity.browseLookbookLayout.setVisibility(View.INVISIBLE);
		}
		else {
			// A fling down sets the target to minus 12 dp, converted to pixels.
			this.activity.initialPageHeight = 0 - this.activity.dpToPx(12);
			this.activity.colorsLayout.setVisibility(View.VISIBLE);
			// The lookbook entry comes back only when both static flags allow it.
			if (!ProductListingActivity.firstPageShown
					&& ProductListingActivity.colorsEnabled) {
				this.activity.browseLookbookLayout.setVisibility(View.VISIBLE);
			}
		}
		// The touch listener sees the fling on the same ACTION_UP and leaves the panel to it
		this.activity.touchActive = true;
		this.activity.pendingPosition = this.activity.topLayoutParams.bottomMargin;
		this.activity.bounceAnimation.setDuration(250);
		// Both directions run the same bounce animation, at 250 ms.
		this.activity.topSlidingLayout.startAnimation(this.activity.bounceAnimation);
		return true;
	}
}
