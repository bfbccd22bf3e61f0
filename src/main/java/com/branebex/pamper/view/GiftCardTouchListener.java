/*
 * Any touch on the gift card view sends the user back to MainActivity.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

// Gift card view touch listener
final class GiftCardTouchListener implements View.OnTouchListener {
	final GiftCardActivity	activity;
	
	GiftCardTouchListener(GiftCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View anchor, MotionEvent event) {
		// Return to Vertical view
		Intent vertView;
		
		vertView = new Intent(this.activity, MainActivity.class);
		// With CLEAR_TOP, the activities above an existing MainActivity are removed instead of a
		// new copy being pushed on top.
		vertView.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.activity.startActivity(vertView);
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// receives it.
		return false;
	}
}
