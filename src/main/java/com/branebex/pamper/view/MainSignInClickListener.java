/*
 * Starts the first sign-in screen from MainActivity, passing the caller's canonical class name
 * under EXTRA_INTENT. It then sends a login/clickedButton/start event through the activity's
 * tracker.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;
import com.google.android.gms.analytics.HitBuilders;

// Sign-in button click listener
final class MainSignInClickListener implements View.OnClickListener {
	final MainActivity	activity;
	
	MainSignInClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View button) {
		Intent signInIntent;
		
		// Launch first signup screen
		signInIntent = new Intent(this.activity, SignInActivity1.class);
		signInIntent.putExtra(Intent.EXTRA_INTENT,
				MainActivity.class.getCanonicalName());
		// The event shares the label "start" with the landing screen button; only its "login"
		// category tells the two apart.
		this.activity.startActivity(signInIntent);
		
		// Send a hit
		this.activity.tracker.send(new HitBuilders.EventBuilder().setCategory("login").setAction("clickedButton")
				.setLabel("start").build());
	}
}
