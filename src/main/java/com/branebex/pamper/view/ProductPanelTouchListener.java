package com.branebex.pamper.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Page drag regulator
final class ProductPanelTouchListener implements View.OnTouchListener {
	final GestureDetector	gestureDetector;
	final ProductListingActivity	activity;
	/**
	 * Raw Y of the last touch in pixels, used to measure each drag step.
	 */
	int		lastY;
	
	ProductPanelTouchListener(ProductListingActivity activity, GestureDetector gestureDetector) {
		this.activity = activity;
		this.gestureDetector = gestureDetector;
	}
	
	// View drag behavior handler
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// The gesture detector sees every event first, even ones ignored below.
		this.gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		// Page has been dragged
		case MotionEvent.ACTION_MOVE:
			// The movement range is -dpToPx(12) (peek) up to pageHeight (hidden).
			int dragDistance = Math.abs(((int) event.getRawY()) - lastY);
			// Ignore small moves, drags down at the peek position, drags up at the
			// hidden position and positions outside both
			if ((this.activity.topLayoutParams.bottomMargin == (0 - this.activity.dpToPx(12))
					&& (((int) event.getRawY()) - lastY) > 0)
					|| (this.activity.topLayoutParams.bottomMargin == this.activity.pageHeight
							&& (((int) event.getRawY()) - lastY) < 0)
					|| this.activity.topLayoutParams.bottomMargin < (0 - this.activity.dpToPx(12))
					|| this.activity.topLayoutParams.bottomMargin > this.activity.pageHeight
					|| dragDistance <= 2) {
				// A move of 2 px or less is ignored, and lastY keeps the old value so slow drags
				// add up.
				break;
			}
			// Set page position in layout parameters
			this.activity.topLayoutParams.bottomMargin =
					this.activity.topLayoutParams.bottomMargin
					- (((int) event.getRawY()) - lastY);
			lastY = (int) event.getRawY();
			// Move page
			if (this.activity.topLayoutParams.bottomMargin <= (this.activity.pageHeight)) {
				this.activity.topSlidingLayout
						.setLayoutParams(this.activity.topLayoutParams);
			}
			else {
				// Clamp page position to the hidden position
				this.activity.topLayoutParams.bottomMargin =
						this.activity.pageHeight;
			}
			// The bounce animation starts from wherever the drag stopped.
			this.activity.pendingPosition = this.activity.topLayoutParams.bottomMargin;
			// Hide color swatches
			if (this.activity.topLayoutParams.bottomMargin == this.activity.pageHeight) {
				this.activity.colorsLayout.setVisibility(View.INVISIBLE);
				this.activity.browseLookbookLayout.setVisibility(View.INVISIBLE);
			}
			else {
				this.activity.colorsLayout.setVisibility(View.VISIBLE);
				if (!ProductListingActivity.firstPageShown
						&& ProductListingActivity.colorsEnabled) {
					this.activity.browseLookbookLayout.setVisibility(View.VISIBLE);
				}
			}
			// Marks that a real drag happened, so the later tap bounce is skipped.
			this.activity.bounceEnabled = true;
			break;
		// Page touched; remember the start position
		case MotionEvent.ACTION_DOWN:
			// ACTION_DOWN resets the drag start and clears bounceEnabled.
			lastY = (int) event.getRawY();
			this.activity.pendingPosition = this.activity.topLayoutParams.bottomMargin;
			this.activity.bounceEnabled = false;
			break;
		// Page touch stopped; bounce to targets
		case MotionEvent.ACTION_UP:
			// If page not stopped, figure out where to go
			if (!this.activity.touchActive) {
				if (this.activity.topLayoutParams.bottomMargin <= this.activity.pageHeight) {
					// Position below half-way; animate to peek position
					if (this.activity.topLayoutParams.bottomMargin < (this.activity.pageHeight / 2)) {
						this.activity.initialPageHeight = 0 - this.activity
								.dpToPx(12);
						this.activity.colorsLayout.setVisibility(View.VISIBLE);
						if (!ProductListingActivity.firstPageShown
								&& ProductListingActivity.colorsEnabled) {
							this.activity.browseLookbookLayout.setVisibility(View.VISIBLE);
						}
					}
					// Position over half-way; animate to hidden
					else {
						this.activity.initialPageHeight = this.activity.pageHeight;
						this.activity.colorsLayout.setVisibility(View.INVISIBLE);
						this.activity.browseLookbookLayout.setVisibility(View.INVISIBLE);
					}
					this.activity.bounceAnimation.setDuration(250);
					this.activity.topSlidingLayout.startAnimation(this.activity.bounceAnimation);
				}
			}
			// Tapped at peek position without dragging; bounce
			if (!this.activity.touchActive) {
				if (this.activity.topLayoutParams.bottomMargin == (0 - this.activity
						.dpToPx(12))) {
					if (!this.activity.bounceEnabled) {
						this.activity.touchBounceAnimator.start();
					}
				}
			}
			// Reset touch state
			this.activity.touchActive = false;
			break;
		}
		// Always consumes the event so later events keep arriving here.
		return true;
	}
}
