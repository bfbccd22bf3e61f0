/*
 * Animates the top sliding panel's bottom margin in a straight line from the activity's
 * pendingPosition to its initialPageHeight. Both values must be set before the animation starts.
 */
package com.branebex.pamper.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

// Sliding panel animation
final class ProductPanelAnimation extends Animation {
	final ProductListingActivity	activity;
	
	ProductPanelAnimation(ProductListingActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		int topTargetPosition;
		// The blend is cast to int. With pendingPosition 100 and target 500, interpolatedTime 0.5
		// gives (int)(400 * 0.5) + 100 = 300.
		topTargetPosition = 
				(int) ((this.activity.initialPageHeight - this.activity.pendingPosition) * (interpolatedTime))
				+ this.activity.pendingPosition;
		this.activity.topLayoutParams.bottomMargin = topTargetPosition;
		this.activity.topSlidingLayout.setLayoutParams(this.activity.topLayoutParams);
	}
}
