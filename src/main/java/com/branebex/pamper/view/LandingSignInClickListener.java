/*
 * Starts the first sign-in screen from the landing screen, then sends a splash/clickedButton/start
 * event through the activity's tracker.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;
import com.google.android.gms.analytics.HitBuilders;

// Get started button click listener
final class LandingSignInClickListener implements View.OnClickListener {
	final LandingScreenActivity	activity;
	
	LandingSignInClickListener(LandingScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View button) {
		Intent signInIntent;
		
		// Launch first signup screen
		signInIntent = new Intent(this.activity, SignInActivity1.class);
		// Unlike the browse button, no keyParentScreen label is added. Only the caller's canonical
		// class name travels with the intent, under EXTRA_INTENT.
		signInIntent.putExtra(Intent.EXTRA_INTENT,
				LandingScreenActivity.class.getCanonicalName());
		this.activity.startActivity(signInIntent);
		
		// Send a hit
		this.activity.tracker.send(new HitBuilders.EventBuilder().setCategory("splash").setAction("clickedButton")
				.setLabel("start").build());
	}
}
