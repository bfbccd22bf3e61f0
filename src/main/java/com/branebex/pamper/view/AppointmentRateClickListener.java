package com.branebex.pamper.view;

import android.view.View;

// The rate button's listener
final class AppointmentRateClickListener implements View.OnClickListener {
	final AppointmentDetailActivity    activity;

	AppointmentRateClickListener(AppointmentDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The tapped view is ignored, so one listener could serve several buttons.
	 */
	@Override
	public final void onClick(View anchor) {
		// Rating is left entirely to the activity.
		this.activity.showRatingDialog();
	}
}
