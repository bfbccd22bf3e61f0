/*
 * Opens ChangeAddressActivity from the landing screen. The intent carries the caller's class name
 * and the parent-screen label "Splash Screen". The listener then sends a
 * splash/clickedButton/browse event through the activity's analytics tracker.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;
import com.google.android.gms.analytics.HitBuilders;

// Browse button click listener
final class LandingBrowseClickListener implements View.OnClickListener {
	final LandingScreenActivity	activity;
	
	LandingBrowseClickListener(LandingScreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View button) {
		Intent browseIntent;
		
		// Launch Geocoder view
		browseIntent = new Intent(this.activity, ChangeAddressActivity.class);
		// The EXTRA_INTENT key is reused to carry a string: the caller's canonical class name, not
		// an Intent.
		browseIntent.putExtra(Intent.EXTRA_INTENT,
				LandingScreenActivity.class.getCanonicalName());
		browseIntent.putExtra("keyParentScreen", "Splash Screen");
		this.activity.startActivity(browseIntent);
		
		// Send a hit
		this.activity.tracker.send(new HitBuilders.EventBuilder().setCategory("splash").setAction("clickedButton").setLabel("browse").build());
	}
}
