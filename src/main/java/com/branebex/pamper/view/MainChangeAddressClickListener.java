/*
 * Opens ChangeAddressActivity from MainActivity. The intent carries the caller's canonical class
 * name under EXTRA_INTENT and "Vertical View" under keyParentScreen.
 */
package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;

// Change address button click listener
final class MainChangeAddressClickListener implements View.OnClickListener {
	final MainActivity	activity;
	
	MainChangeAddressClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View button) {
		Intent locateIntent;
		
		// Geocoder intent
		locateIntent = new Intent(this.activity, ChangeAddressActivity.class);
		// The EXTRA_INTENT key holds a string class name here, not an Intent.
		locateIntent.putExtra(Intent.EXTRA_INTENT,
				MainActivity.class.getCanonicalName());
		locateIntent.putExtra("keyParentScreen", "Vertical View");
		this.activity.startActivity(locateIntent);
	}
}
