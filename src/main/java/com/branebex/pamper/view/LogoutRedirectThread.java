/*
 * Runs on its own thread: it waits 2000 ms, then starts the landing screen in a fresh task and
 * finishes the logout activity.
 */
package com.branebex.pamper.view;

import android.content.Intent;

// Redirects to the landing screen after a short delay
final class LogoutRedirectThread extends Thread {
	final LogoutActivity	activity;
	
	LogoutRedirectThread(LogoutActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			Intent splashIntent;
			splashIntent = new Intent(this.activity, LandingScreenActivity.class);
			// The sleep keeps the wait off the UI thread. If the thread is interrupted during the
			// sleep, the redirect is skipped and the logout screen stays open.
			Thread.sleep(2000);
			// CLEAR_TASK together with NEW_TASK empties the existing task, so Back cannot return
			// to the screens that were in it.
			splashIntent.addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TASK |
					Intent.FLAG_ACTIVITY_NEW_TASK);
			this.activity.startActivity(splashIntent);
			this.activity.finish();
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
