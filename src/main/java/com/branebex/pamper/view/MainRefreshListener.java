/*
 * On a swipe refresh, reloads the services for the activity's current post code and the app's
 * professional profiles. For a signed-in user it also starts a SessionLoader and re-runs the
 * credit banner and review prompt checks.
 */
package com.branebex.pamper.view;

import com.branebex.pamper.session.SessionLoader;

// Vertical view refresh widget listener
final class MainRefreshListener implements
		android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
	final MainActivity	activity;
	
	MainRefreshListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh() {
		// The post code comes from the activity's postCode field as it stands at the moment of the
		// swipe.
		this.activity.fetchServicesForPostCode(this.activity.postCode);
		
		// Download professional profiles
		this.activity.app.refreshProfessionals();
		
		// Refresh UI & account data
		if (this.activity.loggedIn) {
			new SessionLoader(this.activity, false, false);
			this.activity.showCreditBanner();
			this.activity.checkReviewPrompt();
		}
	}
	
}
