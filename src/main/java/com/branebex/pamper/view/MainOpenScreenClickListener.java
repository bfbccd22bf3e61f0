package com.branebex.pamper.view;

import android.content.Intent;
import android.view.View;

// Opens one of the signed-in user's screens from the main screen
final class MainOpenScreenClickListener implements View.OnClickListener {
	final MainActivity	activity;
	final Class<?>		screen;
	
	MainOpenScreenClickListener(MainActivity activity, Class<?> screen) {
		this.activity = activity;
		this.screen = screen;
	}
	
	@Override
	public final void onClick(View button) {
		// The intent has no flags, so the screen opens on top and Back returns to the main screen.
		this.activity.startActivity(new Intent(this.activity, this.screen));
	}
}
